package com.norvavo.android.crash.di;

import com.norvavo.android.crash.CaughtExceptionInterface;

import dagger.internal.Factory;

public final class CrashModule$$ProvideExceptionInterfaceFactory implements Factory<CaughtExceptionInterface> {
  private final CrashModule module;

  public CrashModule$$ProvideExceptionInterfaceFactory(CrashModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CaughtExceptionInterface get() {
    CaughtExceptionInterface provided = module.provideExceptionInterface();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CaughtExceptionInterface> create(CrashModule module) {
    return new CrashModule$$ProvideExceptionInterfaceFactory(module);
  }
}
