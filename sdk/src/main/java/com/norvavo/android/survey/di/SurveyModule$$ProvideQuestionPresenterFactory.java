package com.norvavo.android.survey.di;

import com.norvavo.android.survey.view.SurveyPresenter;

import dagger.internal.Factory;

public final class SurveyModule$$ProvideQuestionPresenterFactory implements Factory<SurveyPresenter> {
  private final SurveyModule module;

  public SurveyModule$$ProvideQuestionPresenterFactory(SurveyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SurveyPresenter get() {
    SurveyPresenter provided = module.provideQuestionPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SurveyPresenter> create(SurveyModule module) {
    return new SurveyModule$$ProvideQuestionPresenterFactory(module);
  }
}
