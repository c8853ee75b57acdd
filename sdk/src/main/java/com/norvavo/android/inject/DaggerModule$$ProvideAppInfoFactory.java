package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.config.Configuration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideAppInfoFactory implements Factory<AppInfo> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Configuration> configurationProvider;

  public DaggerModule$$ProvideAppInfoFactory(DaggerModule module, Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AppInfo get() {
    AppInfo provided = module.provideAppInfo(contextProvider.get(), configurationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppInfo> create(DaggerModule module, Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    return new DaggerModule$$ProvideAppInfoFactory(module, contextProvider, configurationProvider);
  }
}
