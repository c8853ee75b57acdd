/*
 * Dagger members injector that assigns SystemCondition's configuration field from the supplied
 * provider. create() wraps a provider in a new injector, and injectMembers() pulls one value from
 * the provider on each call.
 */
package com.norvavo.android.conditions.system;

import com.norvavo.android.config.Configuration;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SystemCondition$$MembersInjector implements MembersInjector<SystemCondition> {
  private final Provider<Configuration> configurationProvider;

  public SystemCondition$$MembersInjector(Provider<Configuration> configurationProvider) {
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override public void injectMembers(SystemCondition instance) {
    // A null target is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.configuration = configurationProvider.get();
  }

  public static MembersInjector<SystemCondition> create(
      Provider<Configuration> configurationProvider) {
    return new SystemCondition$$MembersInjector(configurationProvider);
  }
}
