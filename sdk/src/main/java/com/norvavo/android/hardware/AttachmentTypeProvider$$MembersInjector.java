/*
 * Fills the five injected fields of an AttachmentTypeProvider from providers handed in at
 * construction. The static create method wraps the constructor. injectMembers then takes one value
 * from each provider and writes it straight into the target's package-visible fields, so this
 * class must stay in the same package as AttachmentTypeProvider.
 */
package com.norvavo.android.hardware;

import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.VersionProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttachmentTypeProvider$$MembersInjector implements MembersInjector<AttachmentTypeProvider> {
  private final Provider<ManifestProvider> manifestProvider;
  private final Provider<VersionProvider> versionProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<BootstrapConfiguration> bootstrapConfigurationProvider;
  private final Provider<HardwareProxy> hardwareProxyProvider;

  public AttachmentTypeProvider$$MembersInjector(Provider<ManifestProvider> manifestProvider,
      Provider<VersionProvider> versionProvider,
      Provider<Configuration> configurationProvider,
      Provider<BootstrapConfiguration> bootstrapConfigurationProvider,
      Provider<HardwareProxy> hardwareProxyProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert manifestProvider != null;
    this.manifestProvider = manifestProvider;
    assert versionProvider != null;
    this.versionProvider = versionProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert bootstrapConfigurationProvider != null;
    this.bootstrapConfigurationProvider = bootstrapConfigurationProvider;
    assert hardwareProxyProvider != null;
    this.hardwareProxyProvider = hardwareProxyProvider;
  }

  @Override
  public void injectMembers(AttachmentTypeProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Every call asks each provider again, in this order, so whether targets share instances
    // depends entirely on the providers passed in.
    instance.manifestProvider = manifestProvider.get();
    instance.versionProvider = versionProvider.get();
    instance.configuration = configurationProvider.get();
    instance.bootstrapConfiguration = bootstrapConfigurationProvider.get();
    instance.hardwareProxy = hardwareProxyProvider.get();
  }

  /**
   * Takes the same five providers as the constructor, in the same order.
   */
  public static MembersInjector<AttachmentTypeProvider> create(Provider<ManifestProvider> manifestProvider,
      Provider<VersionProvider> versionProvider,
      Provider<Configuration> configurationProvider,
      Provider<BootstrapConfiguration> bootstrapConfigurationProvider,
      Provider<HardwareProxy> hardwareProxyProvider) {  
      return new AttachmentTypeProvider$$MembersInjector(manifestProvider, versionProvider,
      configurationProvider, bootstrapConfigurationProvider, hardwareProxyProvider);
  }
}
