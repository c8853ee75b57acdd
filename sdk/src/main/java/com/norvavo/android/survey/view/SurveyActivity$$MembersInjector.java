package com.norvavo.android.survey.view;

import android.app.Activity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyActivity$$MembersInjector implements MembersInjector<SurveyActivity> {
  private final MembersInjector<Activity> supertypeInjector;
  private final Provider<SurveyPresenter> surveyPresenterProvider;

  public SurveyActivity$$MembersInjector(MembersInjector<Activity> supertypeInjector,
      Provider<SurveyPresenter> surveyPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert surveyPresenterProvider != null;
    this.surveyPresenterProvider = surveyPresenterProvider;
  }

  @Override
  public void injectMembers(SurveyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.surveyPresenter = surveyPresenterProvider.get();
  }

  public static MembersInjector<SurveyActivity> create(
      MembersInjector<Activity> supertypeInjector,
      Provider<SurveyPresenter> surveyPresenterProvider) {
    return new SurveyActivity$$MembersInjector(supertypeInjector, surveyPresenterProvider);
  }
}
