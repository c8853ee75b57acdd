package com.norvavo.android.inject;

import com.norvavo.android.common.LaunchCount;
import com.norvavo.android.util.PreferencesStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideLaunchCountFactory implements Factory<LaunchCount> {
  private final DaggerModule module;
  private final Provider<PreferencesStore> preferencesStoreProvider;

  public DaggerModule$$ProvideLaunchCountFactory(DaggerModule module, Provider<PreferencesStore> preferencesStoreProvider) {
    assert module != null;
    this.module = module;
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public LaunchCount get() {
    LaunchCount provided = module.provideLaunchCount(preferencesStoreProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LaunchCount> create(DaggerModule module, Provider<PreferencesStore> preferencesStoreProvider) {
    return new DaggerModule$$ProvideLaunchCountFactory(module, preferencesStoreProvider);
  }
}
