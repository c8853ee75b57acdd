/*
 * Sets the two injected fields of a SurveyPresenter. The constructor keeps one provider per field,
 * and injectMembers reads each provider and assigns its value.
 */
package com.norvavo.android.survey.view;

import com.norvavo.android.SdkApi;
import com.norvavo.android.survey.SurveyScheduler;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets surveyScheduler and sdkApi from fresh provider values. A null instance throws
 * NullPointerException before either provider is queried.
 */
public final class SurveyPresenter$$MembersInjector implements MembersInjector<SurveyPresenter> {
  private final Provider<SurveyScheduler> surveySchedulerProvider;
  private final Provider<SdkApi> sdkApiProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled. Otherwise a null
   * provider fails with NullPointerException when injectMembers calls get.
   */
  public SurveyPresenter$$MembersInjector(Provider<SurveyScheduler> surveySchedulerProvider, Provider<SdkApi> sdkApiProvider)  {
    assert surveySchedulerProvider != null;
    this.surveySchedulerProvider = surveySchedulerProvider;
    assert sdkApiProvider != null;
    this.sdkApiProvider = sdkApiProvider;
  }

  @Override public void injectMembers(SurveyPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // No supertype injector runs here, so only these two fields are filled and survey, response
    // and the other fields are left untouched.
    instance.surveyScheduler = surveySchedulerProvider.get();
    instance.sdkApi = sdkApiProvider.get();
  }

  public static MembersInjector<SurveyPresenter> create(Provider<SurveyScheduler> surveySchedulerProvider, Provider<SdkApi> sdkApiProvider)  {
    return new SurveyPresenter$$MembersInjector(surveySchedulerProvider, sdkApiProvider);
  }
}
