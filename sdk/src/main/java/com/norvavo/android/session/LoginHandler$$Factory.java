/*
 * Dagger factory that builds LoginHandler instances. get() takes a fresh Client, SdkExecutor and
 * Handler from the providers and calls the constructor. It then lets the members injector fill the
 * handler's @Inject fields, such as context. Injection has to come after construction because it
 * works on the finished instance. create is a static shorthand for the constructor.
 */
package com.norvavo.android.session;

import android.os.Handler;

import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.logic.Client;

import dagger.internal.Factory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginHandler$$Factory implements Factory<LoginHandler> {
  private final MembersInjector<LoginHandler> membersInjector;
  private final Provider<Client> clientProvider;
  private final Provider<SdkExecutor> sdkExecutorProvider;
  private final Provider<Handler> uiHandlerProvider;

  public LoginHandler$$Factory(
      MembersInjector<LoginHandler> membersInjector,
      Provider<Client> clientProvider,
      Provider<SdkExecutor> sdkExecutorProvider,
      Provider<Handler> uiHandlerProvider) {
    // These asserts only run when Java assertions are enabled. Without them a null provider is
    // stored as is and is first dereferenced in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert sdkExecutorProvider != null;
    this.sdkExecutorProvider = sdkExecutorProvider;
    assert uiHandlerProvider != null;
    this.uiHandlerProvider = uiHandlerProvider;
  }

  @Override public LoginHandler get() {
    LoginHandler instance =
        new LoginHandler(clientProvider.get(), sdkExecutorProvider.get(), uiHandlerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginHandler> create(
      MembersInjector<LoginHandler> membersInjector,
      Provider<Client> clientProvider,
      Provider<SdkExecutor> sdkExecutorProvider,
      Provider<Handler> uiHandlerProvider) {
    return new LoginHandler$$Factory(
        membersInjector, clientProvider, sdkExecutorProvider, uiHandlerProvider);
  }
}
