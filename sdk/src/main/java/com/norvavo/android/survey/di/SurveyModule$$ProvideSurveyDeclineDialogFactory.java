package com.norvavo.android.survey.di;

import android.content.Context;

import com.norvavo.android.survey.view.SurveyDeclineDialog;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SurveyModule$$ProvideSurveyDeclineDialogFactory implements Factory<SurveyDeclineDialog> {
  private final SurveyModule module;
  private final Provider<Context> contextProvider;

  public SurveyModule$$ProvideSurveyDeclineDialogFactory(SurveyModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SurveyDeclineDialog get() {
    SurveyDeclineDialog provided = module.provideSurveyDeclineDialog(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SurveyDeclineDialog> create(SurveyModule module, Provider<Context> contextProvider) {
    return new SurveyModule$$ProvideSurveyDeclineDialogFactory(module, contextProvider);
  }
}
