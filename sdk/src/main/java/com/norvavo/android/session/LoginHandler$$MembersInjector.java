/*
 * Fills the context and uiHandler fields of a LoginHandler after it is built, from two providers,
 * calling each provider anew on every injectMembers call. Context is set first and uiHandler
 * second.
 */
package com.norvavo.android.session;

import android.content.Context;
import android.os.Handler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginHandler$$MembersInjector implements MembersInjector<LoginHandler> {
  private final Provider<Context> contextProvider;
  private final Provider<Handler> uiHandlerProvider;

  public LoginHandler$$MembersInjector(
      Provider<Context> contextProvider,
      Provider<Handler> uiHandlerProvider) {
    // These checks run only when assertions are enabled, so with them off a null provider is
    // accepted here and fails later at injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert uiHandlerProvider != null;
    this.uiHandlerProvider = uiHandlerProvider;
  }

  @Override public void injectMembers(LoginHandler instance) {
    // A null instance fails here, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.context = contextProvider.get();
    // Overwrites whatever handler the constructor stored.
    instance.uiHandler = uiHandlerProvider.get();
  }

  public static MembersInjector<LoginHandler> create(
      Provider<Context> contextProvider,
      Provider<Handler> uiHandlerProvider) {
    // Only forwards both providers, in the same order, to the constructor.
    return new LoginHandler$$MembersInjector(contextProvider, uiHandlerProvider);
  }
}
