package com.norvavo.android.survey.di;

import com.norvavo.android.survey.view.SurveyPresenter;

import dagger.internal.Factory;

public final class SurveyModule$$ProvideSurveyPresenterFactory implements Factory<SurveyPresenter> {
  private final SurveyModule module;

  public SurveyModule$$ProvideSurveyPresenterFactory(SurveyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SurveyPresenter get() {
    SurveyPresenter provided = module.provideSurveyPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SurveyPresenter> create(SurveyModule module) {
    return new SurveyModule$$ProvideSurveyPresenterFactory(module);
  }
}
