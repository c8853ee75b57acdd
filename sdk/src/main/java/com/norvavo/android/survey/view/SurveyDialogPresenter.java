/*
 * Either opens SurveyActivity for a survey or records that the user declined it. Both paths use
 * the context, scheduler and activity controller that the constructor injects.
 */
package com.norvavo.android.survey.view;

import android.content.Context;

import com.norvavo.android.survey.SurveyScheduler;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Survey;
import com.norvavo.android.ui.controller.ActivityController;

import javax.inject.Inject;

/**
 * Injects itself in the constructor, so a new instance is ready to use.
 */
public class SurveyDialogPresenter {
  @Inject
  Context context;
  @Inject
  SurveyScheduler surveyScheduler;
  @Inject
  ActivityController activityController;

  public SurveyDialogPresenter() {
    SurveyInjector.get().inject(this);
  }

  public void displaySurvey(Survey survey) {
    // The survey travels inside the intent built by SurveyActivity.newIntent and is launched
    // through the injected controller.
    activityController.startActivity(context, SurveyActivity.newIntent(survey));
  }

  public void declineSurvey(Survey survey) {
    surveyScheduler.onDecline(survey);
  }
}
