package com.norvavo.android.survey.di;

import com.norvavo.android.survey.view.QuestionViewFactory;

import dagger.internal.Factory;

public final class SurveyModule$$ProvideQuestionViewFactoryFactory implements Factory<QuestionViewFactory> {
  private final SurveyModule module;

  public SurveyModule$$ProvideQuestionViewFactoryFactory(SurveyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QuestionViewFactory get() {
    QuestionViewFactory provided = module.provideQuestionViewFactory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<QuestionViewFactory> create(SurveyModule module) {
    return new SurveyModule$$ProvideQuestionViewFactoryFactory(module);
  }
}
