package com.norvavo.android.inject;

import com.norvavo.android.ui.util.LocalAsyncImageLoader;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideLocalAsyncTaskLoaderFactory implements Factory<LocalAsyncImageLoader> {
  private final DaggerModule module;

  public DaggerModule$$ProvideLocalAsyncTaskLoaderFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocalAsyncImageLoader get() {
    LocalAsyncImageLoader provided = module.provideLocalAsyncTaskLoader();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocalAsyncImageLoader> create(DaggerModule module) {
    return new DaggerModule$$ProvideLocalAsyncTaskLoaderFactory(module);
  }
}
