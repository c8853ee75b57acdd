package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.util.PreferencesStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvidePreferencesStoreFactory implements Factory<PreferencesStore> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppInfo> appInfoProvider;
  private final Provider<SdkExecutor> sdkExecutorProvider;

  public DaggerModule$$ProvidePreferencesStoreFactory(DaggerModule module, Provider<Context> contextProvider, Provider<AppInfo> appInfoProvider, Provider<SdkExecutor> sdkExecutorProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert sdkExecutorProvider != null;
    this.sdkExecutorProvider = sdkExecutorProvider;
  }

  @Override
  public PreferencesStore get() {
    PreferencesStore provided = module.providePreferencesStore(contextProvider.get(), appInfoProvider.get(), sdkExecutorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PreferencesStore> create(DaggerModule module, Provider<Context> contextProvider, Provider<AppInfo> appInfoProvider, Provider<SdkExecutor> sdkExecutorProvider) {
    return new DaggerModule$$ProvidePreferencesStoreFactory(module, contextProvider, appInfoProvider, sdkExecutorProvider);
  }
}
