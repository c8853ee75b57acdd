package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.dialog.tutorial.TutorialDialog;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideTutorialDialogFactory implements Factory<TutorialDialog> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideTutorialDialogFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TutorialDialog get() {
    TutorialDialog provided = module.provideTutorialDialog(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TutorialDialog> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideTutorialDialogFactory(module, contextProvider);
  }
}
