package com.norvavo.android.survey.di;

import com.norvavo.android.ui.controller.ActivityController;

import dagger.internal.Factory;

public final class SurveyModule$$ProvideActivityControllerFactory implements Factory<ActivityController> {
  private final SurveyModule module;

  public SurveyModule$$ProvideActivityControllerFactory(SurveyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityController get() {
    ActivityController provided = module.provideActivityController();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ActivityController> create(SurveyModule module) {
    return new SurveyModule$$ProvideActivityControllerFactory(module);
  }
}
