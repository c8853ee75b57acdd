/*
 * Builds IdentifyFinishedListener objects for Dagger. Each get() call takes one value from each of
 * the four providers and passes them to the constructor in this order: navigation center, response
 * cache, auth storage, login handler. It then hands the new object to the members injector and
 * returns it. The injector and providers are fixed when the factory is built and are reused by
 * every get() call, so each call makes a new listener. Whether its dependencies are shared or new
 * depends on the providers. create() is a static shorthand for the constructor.
 */
package com.norvavo.android.logic;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.session.LoginHandler;

import dagger.internal.Factory;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class IdentifyFinishedListener$$Factory implements Factory<IdentifyFinishedListener> {

 /**
  * Applied to every new instance in get(), after the constructor returns.
  */
 private final MembersInjector<IdentifyFinishedListener> membersInjector;




 private final Provider<NavigationCenter> navigationCenterProvider;



 private final Provider<ApiResponseCache> apiResponseCacheProvider;



 private final Provider<AuthStorage> authStorageProvider;



 private final Provider<LoginHandler> loginHandlerProvider;



 public IdentifyFinishedListener$$Factory(
   MembersInjector<IdentifyFinishedListener> membersInjector
   , Provider<NavigationCenter> navigationCenterProvider
   , Provider<ApiResponseCache> apiResponseCacheProvider
   , Provider<AuthStorage> authStorageProvider
   , Provider<LoginHandler> loginHandlerProvider
 ) {
  // These assert checks run only when Java assertions are enabled; otherwise null providers are
  // accepted.
  assert membersInjector != null;
  this.membersInjector = membersInjector;


  assert navigationCenterProvider != null;
  this.navigationCenterProvider = navigationCenterProvider;


  assert apiResponseCacheProvider != null;
  this.apiResponseCacheProvider = apiResponseCacheProvider;


  assert authStorageProvider != null;
  this.authStorageProvider = authStorageProvider;


  assert loginHandlerProvider != null;
  this.loginHandlerProvider = loginHandlerProvider;


 }

 @Override
 public IdentifyFinishedListener get() {
  // The provider get() calls run in argument order. If any of them throws, the exception
  // propagates and no instance is built.
  IdentifyFinishedListener instance =
    new IdentifyFinishedListener(
      navigationCenterProvider.get(),
      apiResponseCacheProvider.get(),
      authStorageProvider.get(),
      loginHandlerProvider.get()
    );
  // Injection has to come after construction because it needs the finished object. If it throws,
  // the caller gets the exception and not a partly filled instance.
  membersInjector.injectMembers(instance);
  return instance;
 }

 /**
   * Creates a factory for {@link IdentifyFinishedListener}.
   */
 public static Factory<IdentifyFinishedListener> create(
   MembersInjector<IdentifyFinishedListener> membersInjector
   , Provider<NavigationCenter> navigationCenterProvider
   , Provider<ApiResponseCache> apiResponseCacheProvider
   , Provider<AuthStorage> authStorageProvider
   , Provider<LoginHandler> loginHandlerProvider
 ) {
  return new IdentifyFinishedListener$$Factory(
   membersInjector,
   navigationCenterProvider,
   apiResponseCacheProvider,
   authStorageProvider,
   loginHandlerProvider
  );
 }
}
