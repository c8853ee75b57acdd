package com.norvavo.android.inject;

import com.norvavo.android.dialog.LoginDialogWrapper;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideLoginDialogWrapperFactory implements Factory<LoginDialogWrapper> {
  private final DaggerModule module;

  public DaggerModule$$ProvideLoginDialogWrapperFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginDialogWrapper get() {
    LoginDialogWrapper provided = module.provideLoginDialogWrapper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginDialogWrapper> create(DaggerModule module) {
    return new DaggerModule$$ProvideLoginDialogWrapperFactory(module);
  }
}
