package com.norvavo.android.inject;

import com.norvavo.android.executors.ImageExecutor;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideImageExecutorFactory implements Factory<ImageExecutor> {
  private final DaggerModule module;

  public DaggerModule$$ProvideImageExecutorFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageExecutor get() {
    ImageExecutor provided = module.provideImageExecutor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageExecutor> create(DaggerModule module) {
    return new DaggerModule$$ProvideImageExecutorFactory(module);
  }
}
