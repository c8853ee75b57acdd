/*
 * Fills the configuration, SDK properties and app info fields of an IdentifyRequest from three
 * providers. The constructor and create only store the providers. Each injectMembers call asks
 * every provider for a value and writes it into the request's package-visible fields.
 */
package com.norvavo.android.protocol.identify;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.config.Configuration;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IdentifyRequest$$MembersInjector implements MembersInjector<IdentifyRequest> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<SdkProperties> sdkPropertiesProvider;

  private final Provider<AppInfo> appInfoProvider;

  /**
   * These asserts reject null providers only when the JVM runs with assertions enabled. Otherwise
   * a null provider surfaces later as a NullPointerException inside injectMembers.
   */
  public IdentifyRequest$$MembersInjector(Provider<Configuration> configurationProvider, Provider<SdkProperties> sdkPropertiesProvider, Provider<AppInfo> appInfoProvider) {  
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert sdkPropertiesProvider != null;
    this.sdkPropertiesProvider = sdkPropertiesProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public void injectMembers(IdentifyRequest instance) {  
    // A null target fails here, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    
    instance.configuration = configurationProvider.get();
    instance.sdkProperties = sdkPropertiesProvider.get();
    instance.appInfo = appInfoProvider.get();
  }

  public static MembersInjector<IdentifyRequest> create(Provider<Configuration> configurationProvider, Provider<SdkProperties> sdkPropertiesProvider, Provider<AppInfo> appInfoProvider) {  return new IdentifyRequest$$MembersInjector(configurationProvider, sdkPropertiesProvider, appInfoProvider);
  }
}
