/*
 * Sets the preferencesStore field of a SystemCondition from a provider and calls get() on every
 * injection, so any sharing of the store depends on the provider. A null instance is rejected with
 * a NullPointerException. create is a factory that does the same as the constructor.
 */
package com.norvavo.android.conditions.system;

import com.norvavo.android.util.PreferencesStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SystemCondition$$MembersInjector implements MembersInjector<SystemCondition> {
  private final Provider<PreferencesStore> preferencesStoreProvider;

  public SystemCondition$$MembersInjector(Provider<PreferencesStore> preferencesStoreProvider) {
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public void injectMembers(SystemCondition instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.preferencesStore = preferencesStoreProvider.get();
  }

  public static MembersInjector<SystemCondition> create(
      Provider<PreferencesStore> preferencesStoreProvider) {
    return new SystemCondition$$MembersInjector(preferencesStoreProvider);
  }
}
