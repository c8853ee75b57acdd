package com.norvavo.android.survey.di;

import com.norvavo.android.survey.SurveyScheduler;

import dagger.internal.Factory;

public final class SurveyModule$$ProvideSurveySchedulerFactory implements Factory<SurveyScheduler> {
  private final SurveyModule module;

  public SurveyModule$$ProvideSurveySchedulerFactory(SurveyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SurveyScheduler get() {
    SurveyScheduler provided = module.provideSurveyScheduler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SurveyScheduler> create(SurveyModule module) {
    return new SurveyModule$$ProvideSurveySchedulerFactory(module);
  }
}
