package com.norvavo.android.inject;

import com.norvavo.android.util.ImageOperationManager;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideImageOperationManagerFactory implements Factory<ImageOperationManager> {
  private final DaggerModule module;

  public DaggerModule$$ProvideImageOperationManagerFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageOperationManager get() {
    ImageOperationManager provided = module.provideImageOperationManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageOperationManager> create(DaggerModule module) {
    return new DaggerModule$$ProvideImageOperationManagerFactory(module);
  }
}
