/*
 * Fills the two injected fields of a BuildCondition from providers. The constructor stores a
 * launch-count provider and a preferences-store provider, and each injectMembers call asks both
 * for a value and assigns them to the instance.
 */
package com.norvavo.android.conditions;

import com.norvavo.android.common.LaunchCount;
import com.norvavo.android.util.PreferencesStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BuildCondition$$MembersInjector implements MembersInjector<BuildCondition> {
  private final Provider<LaunchCount> launchCountProvider;
  private final Provider<PreferencesStore> preferencesStoreProvider;

  public BuildCondition$$MembersInjector(Provider<LaunchCount> launchCountProvider, Provider<PreferencesStore> preferencesStoreProvider) {  
    // These asserts check only when assertions are enabled at runtime; with them off, a null
    // provider is stored as is.
    assert launchCountProvider != null;
    this.launchCountProvider = launchCountProvider;
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public void injectMembers(BuildCondition instance) {  
    // A null instance is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.launchCount = launchCountProvider.get();
    instance.preferencesStore = preferencesStoreProvider.get();
  }

  /**
   * Static shortcut for the constructor that takes the same two providers.
   */
  public static MembersInjector<BuildCondition> create(Provider<LaunchCount> launchCountProvider, Provider<PreferencesStore> preferencesStoreProvider) {    
    return new BuildCondition$$MembersInjector(launchCountProvider, preferencesStoreProvider);
  }
}
