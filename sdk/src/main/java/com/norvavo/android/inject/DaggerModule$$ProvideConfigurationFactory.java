package com.norvavo.android.inject;

import com.norvavo.android.config.Configuration;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideConfigurationFactory implements Factory<Configuration> {
  private final DaggerModule module;

  public DaggerModule$$ProvideConfigurationFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Configuration get() {
    Configuration provided = module.provideConfiguration();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Configuration> create(DaggerModule module) {
    return new DaggerModule$$ProvideConfigurationFactory(module);
  }
}
