package com.norvavo.android.survey.di;

import com.norvavo.android.SdkApi;

import dagger.internal.Factory;

public final class SurveyModule$$ProvideSdkApiFactory implements Factory<SdkApi> {
  private final SurveyModule module;

  public SurveyModule$$ProvideSdkApiFactory(SurveyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SdkApi get() {
    SdkApi provided = module.provideSdkApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SdkApi> create(SurveyModule module) {
    return new SurveyModule$$ProvideSdkApiFactory(module);
  }
}
