package com.norvavo.android.survey.di;

import android.content.Context;

import com.norvavo.android.survey.db.SurveyDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SurveyModule$$ProvideSurveyDaoFactory implements Factory<SurveyDao> {
  private final SurveyModule module;
  private final Provider<Context> contextProvider;

  public SurveyModule$$ProvideSurveyDaoFactory(SurveyModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SurveyDao get() {
    SurveyDao provided = module.provideSurveyDao(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SurveyDao> create(SurveyModule module, Provider<Context> contextProvider) {
    return new SurveyModule$$ProvideSurveyDaoFactory(module, contextProvider);
  }
}
