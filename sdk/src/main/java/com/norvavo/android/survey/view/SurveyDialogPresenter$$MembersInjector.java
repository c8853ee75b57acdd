/*
 * Fills the three injectable fields of a SurveyDialogPresenter from providers given at
 * construction. create builds the injector. Each injectMembers call asks every provider for a
 * value and writes it into the instance's context, surveyScheduler and activityController fields.
 */
package com.norvavo.android.survey.view;

import android.content.Context;

import com.norvavo.android.survey.SurveyScheduler;
import com.norvavo.android.ui.controller.ActivityController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyDialogPresenter$$MembersInjector implements MembersInjector<SurveyDialogPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<SurveyScheduler> surveySchedulerProvider;
  private final Provider<ActivityController> activityControllerProvider;

  public SurveyDialogPresenter$$MembersInjector(Provider<Context> contextProvider, Provider<SurveyScheduler> surveySchedulerProvider, Provider<ActivityController> activityControllerProvider)  {
    // These null checks run only when assertions are enabled. Otherwise a null provider is stored
    // and fails later, when injectMembers calls get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert surveySchedulerProvider != null;
    this.surveySchedulerProvider = surveySchedulerProvider;
    assert activityControllerProvider != null;
    this.activityControllerProvider = activityControllerProvider;
  }

  @Override public void injectMembers(SurveyDialogPresenter instance) {
    // A null target is rejected at once with a NullPointerException, before any provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Each provider's get runs on every injection, so whether two presenters share a value depends
    // on how each provider is scoped.
    instance.context = contextProvider.get();
    instance.surveyScheduler = surveySchedulerProvider.get();
    instance.activityController = activityControllerProvider.get();
  }

  public static MembersInjector<SurveyDialogPresenter> create(Provider<Context> contextProvider, Provider<SurveyScheduler> surveySchedulerProvider, Provider<ActivityController> activityControllerProvider)  {
    return new SurveyDialogPresenter$$MembersInjector(contextProvider, surveySchedulerProvider, activityControllerProvider);
  }
}
