package com.norvavo.android.inject;

import com.norvavo.android.protocol.ApiResponseCache;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideApiResponseCacheFactory implements Factory<ApiResponseCache> {
  private final DaggerModule module;

  public DaggerModule$$ProvideApiResponseCacheFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiResponseCache get() {
    ApiResponseCache provided = module.provideApiResponseCache();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiResponseCache> create(DaggerModule module) {
    return new DaggerModule$$ProvideApiResponseCacheFactory(module);
  }
}
