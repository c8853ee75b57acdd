package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.dialog.TestCycleDialog;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideTestCycleDialogFactory implements Factory<TestCycleDialog> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideTestCycleDialogFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TestCycleDialog get() {
    TestCycleDialog provided = module.provideTestCycleDialog(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TestCycleDialog> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideTestCycleDialogFactory(module, contextProvider);
  }
}
