package com.norvavo.android.inject;

import com.norvavo.android.executors.NetworkExecutor;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideNetworkExecutorFactory implements Factory<NetworkExecutor> {
  private final DaggerModule module;

  public DaggerModule$$ProvideNetworkExecutorFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkExecutor get() {
    NetworkExecutor provided = module.provideNetworkExecutor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetworkExecutor> create(DaggerModule module) {
    return new DaggerModule$$ProvideNetworkExecutorFactory(module);
  }
}
