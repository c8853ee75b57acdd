package com.norvavo.android.inject;

import com.norvavo.android.executors.DatabaseExecutor;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideDatabaseExecutorFactory implements Factory<DatabaseExecutor> {
  private final DaggerModule module;

  public DaggerModule$$ProvideDatabaseExecutorFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DatabaseExecutor get() {
    DatabaseExecutor provided = module.provideDatabaseExecutor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DatabaseExecutor> create(DaggerModule module) {
    return new DaggerModule$$ProvideDatabaseExecutorFactory(module);
  }
}
