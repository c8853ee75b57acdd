/*
 * Fills the injectable fields of an existing IdentifyFinishedListener for Dagger. The four
 * providers are captured once at construction. Each injectMembers call then asks every provider
 * for a value and writes it to the matching field, so the fields reflect what the providers return
 * at the time of that call. A factory such as IdentifyFinishedListener$$Factory can call it right
 * after building the listener. create() only wraps the constructor.
 */
package com.norvavo.android.logic;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.session.LoginHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class IdentifyFinishedListener$$MembersInjector implements MembersInjector<IdentifyFinishedListener> {

 private final Provider<NavigationCenter> navigationCenterProvider;



 private final Provider<ApiResponseCache> apiResponseCacheProvider;



 private final Provider<AuthStorage> authStorageProvider;



 private final Provider<LoginHandler> loginHandlerProvider;



 public IdentifyFinishedListener$$MembersInjector(
   Provider<NavigationCenter> navigationCenterProvider
   , Provider<ApiResponseCache> apiResponseCacheProvider
   , Provider<AuthStorage> authStorageProvider
   , Provider<LoginHandler> loginHandlerProvider
 ) {
  // These assert checks run only when Java assertions are enabled, so null providers may be
  // stored.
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
 public void injectMembers(IdentifyFinishedListener instance) {
  // A null target is rejected before any provider is asked for a value.
  if (instance == null) {
   throw new NullPointerException("Cannot javax.inject members into a null reference");
  }

  // Each assignment overwrites whatever the constructor set, using a fresh provider get() call.
  instance.navigationCenter = navigationCenterProvider.get();
  // Fields are assigned one by one. If a later provider throws, the fields already assigned keep
  // their new values and the rest keep their old ones.
  instance.apiResponseCache = apiResponseCacheProvider.get();
  instance.authStorage = authStorageProvider.get();
  instance.loginHandler = loginHandlerProvider.get();
 }

 /**
   * Creates a factory for {@link IdentifyFinishedListener} members javax.inject.
   */
 public static MembersInjector<IdentifyFinishedListener> create(
   Provider<NavigationCenter> navigationCenterProvider
   , Provider<ApiResponseCache> apiResponseCacheProvider
   , Provider<AuthStorage> authStorageProvider
   , Provider<LoginHandler> loginHandlerProvider
 ) {
  // The given providers are stored as they are and are only queried when injectMembers runs.
  return new IdentifyFinishedListener$$MembersInjector(
   navigationCenterProvider,
   apiResponseCacheProvider,
   authStorageProvider,
   loginHandlerProvider
  );
 }
}
