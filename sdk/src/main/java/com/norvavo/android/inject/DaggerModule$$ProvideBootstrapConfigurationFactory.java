package com.norvavo.android.inject;

import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.model.BootstrapConfiguration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideBootstrapConfigurationFactory implements Factory<BootstrapConfiguration> {
  private final DaggerModule module;
  private final Provider<ApiResponseCache> apiResponseCacheProvider;

  public DaggerModule$$ProvideBootstrapConfigurationFactory(DaggerModule module, Provider<ApiResponseCache> apiResponseCacheProvider) {
    assert module != null;
    this.module = module;
    assert apiResponseCacheProvider != null;
    this.apiResponseCacheProvider = apiResponseCacheProvider;
  }

  @Override
  public BootstrapConfiguration get() {
    BootstrapConfiguration provided = module.provideBootstrapConfiguration(apiResponseCacheProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BootstrapConfiguration> create(DaggerModule module, Provider<ApiResponseCache> apiResponseCacheProvider) {
    return new DaggerModule$$ProvideBootstrapConfigurationFactory(module, apiResponseCacheProvider);
  }
}
