package com.norvavo.android.inject;

import android.os.Handler;

import com.norvavo.android.executors.UiExecutor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideUiExecutorFactory implements Factory<UiExecutor> {
  private final DaggerModule module;
  private final Provider<Handler> handlerProvider;

  public DaggerModule$$ProvideUiExecutorFactory(DaggerModule module, Provider<Handler> handlerProvider) {
    assert module != null;
    this.module = module;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public UiExecutor get() {
    UiExecutor provided = module.provideUiExecutor(handlerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UiExecutor> create(DaggerModule module, Provider<Handler> handlerProvider) {
    return new DaggerModule$$ProvideUiExecutorFactory(module, handlerProvider);
  }
}
