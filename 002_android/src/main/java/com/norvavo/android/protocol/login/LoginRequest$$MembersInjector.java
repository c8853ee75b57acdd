/*
 * Fills the four injectable fields of a LoginRequest, one value per provider. create and the
 * constructor take the providers in the order app info, SDK properties, context, configuration,
 * which differs from the identify injector's order, so callers must match this signature.
 * injectMembers writes directly into package-private fields and leaves initialCondition untouched.
 */
package com.norvavo.android.protocol.login;

import android.content.Context;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.config.Configuration;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginRequest$$MembersInjector implements MembersInjector<LoginRequest> {
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<SdkProperties> sdkPropertiesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public LoginRequest$$MembersInjector(Provider<AppInfo> appInfoProvider,
      Provider<SdkProperties> sdkPropertiesProvider, Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider) {
    // These asserts run only with assertions enabled, so otherwise a null provider is kept until
    // injectMembers calls get on it.
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert sdkPropertiesProvider != null;
    this.sdkPropertiesProvider = sdkPropertiesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public void injectMembers(LoginRequest instance) {
    // A null target is refused before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.appInfo = appInfoProvider.get();
    instance.sdkProperties = sdkPropertiesProvider.get();
    instance.context = contextProvider.get();
    instance.configuration = configurationProvider.get();
  }

  public static MembersInjector<LoginRequest> create(Provider<AppInfo> appInfoProvider,
      Provider<SdkProperties> sdkPropertiesProvider, Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider) {
    return new LoginRequest$$MembersInjector(appInfoProvider, sdkPropertiesProvider, contextProvider, configurationProvider);
  }
}
