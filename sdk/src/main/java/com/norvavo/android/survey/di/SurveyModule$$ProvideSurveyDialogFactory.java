package com.norvavo.android.survey.di;

import android.content.Context;

import com.norvavo.android.survey.view.SurveyDialog;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SurveyModule$$ProvideSurveyDialogFactory implements Factory<SurveyDialog> {
  private final SurveyModule module;
  private final Provider<Context> contextProvider;

  public SurveyModule$$ProvideSurveyDialogFactory(SurveyModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SurveyDialog get() {
    SurveyDialog provided = module.provideSurveyDialog(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SurveyDialog> create(SurveyModule module, Provider<Context> contextProvider) {
    return new SurveyModule$$ProvideSurveyDialogFactory(module, contextProvider);
  }
}
