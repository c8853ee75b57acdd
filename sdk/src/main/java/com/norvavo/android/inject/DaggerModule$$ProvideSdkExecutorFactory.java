package com.norvavo.android.inject;

import com.norvavo.android.executors.SdkExecutor;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideSdkExecutorFactory implements Factory<SdkExecutor> {
  private final DaggerModule module;

  public DaggerModule$$ProvideSdkExecutorFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SdkExecutor get() {
    SdkExecutor provided = module.provideSdkExecutor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SdkExecutor> create(DaggerModule module) {
    return new DaggerModule$$ProvideSdkExecutorFactory(module);
  }
}
