package com.norvavo.android.survey.di;

import com.norvavo.android.survey.SurveyScheduler;
import com.norvavo.android.survey.SurveySchedulerTask;
import com.norvavo.android.survey.SurveyStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SurveyModule$$ProvideSurveySchedulerTaskFactory implements Factory<SurveySchedulerTask> {
  private final SurveyModule module;
  private final Provider<SurveyScheduler> surveySchedulerProvider;
  private final Provider<SurveyStorage> surveyStorageProvider;

  public SurveyModule$$ProvideSurveySchedulerTaskFactory(SurveyModule module, Provider<SurveyScheduler> surveySchedulerProvider, Provider<SurveyStorage> surveyStorageProvider) {
    assert module != null;
    this.module = module;
    assert surveySchedulerProvider != null;
    this.surveySchedulerProvider = surveySchedulerProvider;
    assert surveyStorageProvider != null;
    this.surveyStorageProvider = surveyStorageProvider;
  }

  @Override
  public SurveySchedulerTask get() {
    SurveySchedulerTask provided = module.provideSurveySchedulerTask(surveySchedulerProvider.get(), surveyStorageProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SurveySchedulerTask> create(SurveyModule module, Provider<SurveyScheduler> surveySchedulerProvider, Provider<SurveyStorage> surveyStorageProvider) {
    return new SurveyModule$$ProvideSurveySchedulerTaskFactory(module, surveySchedulerProvider, surveyStorageProvider);
  }
}
