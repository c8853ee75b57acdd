package com.norvavo.android.inject;

import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.model.Permission;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideBootstrapPermissionFactory implements Factory<Permission> {
  private final DaggerModule module;
  private final Provider<ApiResponseCache> apiResponseCacheProvider;

  public DaggerModule$$ProvideBootstrapPermissionFactory(DaggerModule module, Provider<ApiResponseCache> apiResponseCacheProvider) {
    assert module != null;
    this.module = module;
    assert apiResponseCacheProvider != null;
    this.apiResponseCacheProvider = apiResponseCacheProvider;
  }

  @Override
  public Permission get() {
    Permission provided = module.provideBootstrapPermission(apiResponseCacheProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Permission> create(DaggerModule module, Provider<ApiResponseCache> apiResponseCacheProvider) {
    return new DaggerModule$$ProvideBootstrapPermissionFactory(module, apiResponseCacheProvider);
  }
}
