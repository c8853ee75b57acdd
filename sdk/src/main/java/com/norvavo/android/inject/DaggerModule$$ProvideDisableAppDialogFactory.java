package com.norvavo.android.inject;

import com.norvavo.android.dialog.DisableAppDialog;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideDisableAppDialogFactory implements Factory<DisableAppDialog> {
  private final DaggerModule module;

  public DaggerModule$$ProvideDisableAppDialogFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DisableAppDialog get() {
    DisableAppDialog provided = module.provideDisableAppDialog();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DisableAppDialog> create(DaggerModule module) {
    return new DaggerModule$$ProvideDisableAppDialogFactory(module);
  }
}
