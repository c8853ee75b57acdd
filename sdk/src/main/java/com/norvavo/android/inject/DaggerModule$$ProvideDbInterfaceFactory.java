package com.norvavo.android.inject;

import com.norvavo.android.db.DbInterface;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideDbInterfaceFactory implements Factory<DbInterface> {
  private final DaggerModule module;

  public DaggerModule$$ProvideDbInterfaceFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DbInterface get() {
    DbInterface provided = module.provideDbInterface();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DbInterface> create(DaggerModule module) {
    return new DaggerModule$$ProvideDbInterfaceFactory(module);
  }
}
