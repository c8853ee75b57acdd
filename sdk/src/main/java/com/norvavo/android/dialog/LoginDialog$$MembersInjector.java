/*
 * Fills the injected fields of a LoginDialog. injectMembers first runs the ApplauseDialog injector
 * so the inherited fields are set, then assigns loginHandler from its provider. The provider is
 * asked again on every call, so the provider decides whether each dialog gets a shared handler or
 * a new one.
 */
package com.norvavo.android.dialog;

import com.norvavo.android.session.LoginHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginDialog$$MembersInjector implements MembersInjector<LoginDialog> {
  private final MembersInjector<ApplauseDialog> supertypeInjector;
  private final Provider<LoginHandler> loginHandlerProvider;

  public LoginDialog$$MembersInjector(
      MembersInjector<ApplauseDialog> supertypeInjector,
      Provider<LoginHandler> loginHandlerProvider) {
    // These asserts are checked only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginHandlerProvider != null;
    this.loginHandlerProvider = loginHandlerProvider;
  }

  @Override
  public void injectMembers(LoginDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The supertype runs first so the ApplauseDialog part is filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.loginHandler = loginHandlerProvider.get();
  }

  public static MembersInjector<LoginDialog> create(
      MembersInjector<ApplauseDialog> supertypeInjector,
      Provider<LoginHandler> loginHandlerProvider) {
    return new LoginDialog$$MembersInjector(
        supertypeInjector, loginHandlerProvider);
  }
}
