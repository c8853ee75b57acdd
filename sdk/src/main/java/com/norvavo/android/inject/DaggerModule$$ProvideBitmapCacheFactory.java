package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.ui.util.SmallBitmapCache;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideBitmapCacheFactory implements Factory<SmallBitmapCache> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideBitmapCacheFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmallBitmapCache get() {
    SmallBitmapCache provided = module.provideBitmapCache(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SmallBitmapCache> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideBitmapCacheFactory(module, contextProvider);
  }
}
