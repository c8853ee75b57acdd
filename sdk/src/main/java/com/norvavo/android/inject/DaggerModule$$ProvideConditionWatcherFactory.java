package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.logic.ConditionWatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideConditionWatcherFactory implements Factory<ConditionWatcher> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideConditionWatcherFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConditionWatcher get() {
    ConditionWatcher provided = module.provideConditionWatcher(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConditionWatcher> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideConditionWatcherFactory(module, contextProvider);
  }
}
