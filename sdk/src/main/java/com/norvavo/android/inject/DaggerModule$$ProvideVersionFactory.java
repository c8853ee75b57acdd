package com.norvavo.android.inject;

import com.norvavo.android.util.VersionProvider;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideVersionFactory implements Factory<VersionProvider> {
  private final DaggerModule module;

  public DaggerModule$$ProvideVersionFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VersionProvider get() {
    VersionProvider provided = module.provideVersion();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VersionProvider> create(DaggerModule module) {
    return new DaggerModule$$ProvideVersionFactory(module);
  }
}
