/*
 * Sets the two LoginDialog fields, sdkProperties and loginHandler, from providers, after first
 * delegating to an ApplauseDialog injector for the inherited fields. The three dependencies are
 * taken once at construction, and injectMembers can then be called on any number of instances.
 */
package com.norvavo.android.dialog;

import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.session.QaLoginHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Members injector for {@link LoginDialog}.
 */
@SuppressWarnings("javax.inject.Inject")
public final class LoginDialog$$MembersInjector implements MembersInjector<LoginDialog> {
  private final MembersInjector<ApplauseDialog> supertypeInjector;
  private final Provider<SdkProperties> sdkPropertiesProvider;
  private final Provider<QaLoginHandler> loginHandlerProvider;

  public LoginDialog$$MembersInjector(
      MembersInjector<ApplauseDialog> supertypeInjector,
      Provider<SdkProperties> sdkPropertiesProvider,
      Provider<QaLoginHandler> loginHandlerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sdkPropertiesProvider != null;
    this.sdkPropertiesProvider = sdkPropertiesProvider;
    assert loginHandlerProvider != null;
    this.loginHandlerProvider = loginHandlerProvider;
  }

  @Override
  public void injectMembers(LoginDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The inherited fields are filled first. LoginDialog.show later reads sdkProperties and login
    // reads loginHandler, so both must be assigned before either method runs.
    supertypeInjector.injectMembers(instance);
    instance.sdkProperties = sdkPropertiesProvider.get();
    instance.loginHandler = loginHandlerProvider.get();
  }

  /**
   * Same as the constructor; it is returned as the MembersInjector interface.
   */
  public static MembersInjector<LoginDialog> create(
      MembersInjector<ApplauseDialog> supertypeInjector,
      Provider<SdkProperties> sdkPropertiesProvider,
      Provider<QaLoginHandler> loginHandlerProvider) {  
    return new LoginDialog$$MembersInjector(supertypeInjector, 
        sdkPropertiesProvider, 
        loginHandlerProvider);
  }
}
