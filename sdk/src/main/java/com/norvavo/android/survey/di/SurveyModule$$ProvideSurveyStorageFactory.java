package com.norvavo.android.survey.di;

import com.norvavo.android.survey.SurveyStorage;

import dagger.internal.Factory;

public final class SurveyModule$$ProvideSurveyStorageFactory implements Factory<SurveyStorage> {
  private final SurveyModule module;

  public SurveyModule$$ProvideSurveyStorageFactory(SurveyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SurveyStorage get() {
    SurveyStorage provided = module.provideSurveyStorage();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SurveyStorage> create(SurveyModule module) {
    return new SurveyModule$$ProvideSurveyStorageFactory(module);
  }
}
