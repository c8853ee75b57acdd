package com.norvavo.android.survey.di;

import android.content.Context;

import com.norvavo.android.survey.view.SurveyConfirmDialog;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SurveyModule$$ProvideSurveyConfirmDialogFactory implements Factory<SurveyConfirmDialog> {
  private final SurveyModule module;
  private final Provider<Context> contextProvider;

  public SurveyModule$$ProvideSurveyConfirmDialogFactory(SurveyModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SurveyConfirmDialog get() {
    SurveyConfirmDialog provided = module.provideSurveyConfirmDialog(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SurveyConfirmDialog> create(SurveyModule module, Provider<Context> contextProvider) {
    return new SurveyModule$$ProvideSurveyConfirmDialogFactory(module, contextProvider);
  }
}
