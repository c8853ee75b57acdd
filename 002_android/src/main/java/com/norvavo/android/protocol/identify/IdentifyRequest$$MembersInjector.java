/*
 * Fills the four injectable fields of an IdentifyRequest from providers passed in at construction.
 * create and the constructor take the same four providers in the same order. Each injectMembers
 * call pulls one value from each provider and writes it straight into the request's
 * package-private fields, so this class must share IdentifyRequest's package.
 */
package com.norvavo.android.protocol.identify;

import android.content.Context;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.config.Configuration;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IdentifyRequest$$MembersInjector implements MembersInjector<IdentifyRequest> {
  private final Provider<Configuration> configurationProvider;
  private final Provider<SdkProperties> sdkPropertiesProvider;
  private final Provider<AppInfo> appInfoProvider;
  private final Provider<Context> contextProvider;

  public IdentifyRequest$$MembersInjector(Provider<Configuration> configurationProvider,
      Provider<SdkProperties> sdkPropertiesProvider, Provider<AppInfo> appInfoProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and throws only when injectMembers calls get on it.
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert sdkPropertiesProvider != null;
    this.sdkPropertiesProvider = sdkPropertiesProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(IdentifyRequest instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.configuration = configurationProvider.get();
    instance.sdkProperties = sdkPropertiesProvider.get();
    instance.appInfo = appInfoProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<IdentifyRequest> create(Provider<Configuration> configurationProvider,
      Provider<SdkProperties> sdkPropertiesProvider, Provider<AppInfo> appInfoProvider,
      Provider<Context> contextProvider) {
    return new IdentifyRequest$$MembersInjector(configurationProvider, sdkPropertiesProvider, appInfoProvider, contextProvider);
  }
}
