package com.norvavo.android.inject;

import com.norvavo.android.log.LoggerInterface;

import dagger.internal.Factory;

public final class DaggerModule$$ProvdeLoggerInterfaceFactory implements Factory<LoggerInterface> {
  private final DaggerModule module;

  public DaggerModule$$ProvdeLoggerInterfaceFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoggerInterface get() {
    LoggerInterface provided = module.provdeLoggerInterface();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoggerInterface> create(DaggerModule module) {
    return new DaggerModule$$ProvdeLoggerInterfaceFactory(module);
  }
}
