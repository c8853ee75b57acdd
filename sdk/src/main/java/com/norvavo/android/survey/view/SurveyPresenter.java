/*
 * Drives the survey screen. create loads the survey and answers either from saved state or from
 * the launching intent. resume and pause attach and detach the activity and the question adapter,
 * and question views report answers through onUpdate. A valid submit opens a confirm dialog, and
 * confirming stores the result, shows thanks and finishes the screen 3000 ms later. Backing out
 * opens a decline dialog. The activity and adapter are set only between resume and pause.
 */
package com.norvavo.android.survey.view;

import android.content.Intent;
import android.os.Bundle;

import com.norvavo.android.SdkApi;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.SurveyScheduler;
import com.norvavo.android.survey.SurveyValidator;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Question;
import com.norvavo.android.survey.model.Survey;

import javax.inject.Inject;

public class SurveyPresenter {
  /**
   * These keys are shared by saveState and create; the survey key also names the intent extra that
   * holds the survey's JSON text.
   */
  static final String SURVEY_KEY = "SURVEY_KEY";
  static final String RESPONSES_KEY = "RESPONSES_KEY";

  @Inject
  SurveyScheduler surveyScheduler;
  @Inject
  SdkApi sdkApi;

  Survey survey;
  SurveyResult response;
  SurveyActivity surveyActivity;
  SurveyValidator validator;
  QuestionAdapter questionAdapter;
  /**
   * Set when the survey ends while the activity is paused, so the next resume closes it.
   */
  boolean finishOnResume;

  public SurveyPresenter() {
    // Injection runs first, so surveyScheduler and sdkApi are set before any other method can use
    // them.
    SurveyInjector.get().inject(this);
    survey = null;
    validator = new SurveyValidator();
  }

  public void setSurvey(Survey survey) {
    this.survey = survey;
  }

  public void create(final Bundle savedInstanceState, Intent intent) {
    // A non-null bundle means the activity is being recreated, so the survey and the answers given
    // so far come back from what saveState wrote. A fresh launch reads the survey from the intent
    // and starts with an empty result.
    if (savedInstanceState != null) {
      // Restore saved state.
      survey = Survey.fromString(savedInstanceState.getString(SURVEY_KEY));
      response = SurveyResult.fromString(savedInstanceState.getString(RESPONSES_KEY));
    } else {
      // Instantiate state from the intent.
      survey = Survey.fromString(intent.getExtras().getString(SURVEY_KEY, ""));
      response = new SurveyResult();
    }
    finishOnResume = false;
  }

  public void resume(SurveyActivity surveyActivity, QuestionAdapter questionAdapter) {
    this.surveyActivity = surveyActivity;
    this.questionAdapter = questionAdapter;
    // Every resume redraws all questions from the current answers, and then closes the activity at
    // once if the survey ended while it was paused.
    this.questionAdapter.draw(survey, response);
    if (finishOnResume) {
      surveyActivity.finish();
    }
  }

  public void pause() {
    // Clearing these means nothing is held across a pause; finishSurvey sees the missing activity
    // and defers the finish to the next resume.
    surveyActivity = null;
    questionAdapter = null;
  }

  public void saveState(Bundle outState) {
    outState.putString(SURVEY_KEY, survey.toJson().toString());
    outState.putString(RESPONSES_KEY, response.toJson().toString());
  }

  public void onSubmit() {
    boolean isValid = validator.validate(survey, response);
    // When validation fails, no dialog opens; errors are shown for every question and the send
    // button state is refreshed instead.
    if (isValid) {
      displayFinishedSurvey();
    } else {
      questionAdapter.showErrors(response, survey);
      questionAdapter.setSendButtonState(response, survey);
    }
  }

  public void onUpdate(Question question, String value) {
    // The answer is stored before the refresh, so this question's error and the send button
    // reflect the new value.
    response.put(question, value);
    questionAdapter.showErrors(response, question);
    questionAdapter.setSendButtonState(response, survey);
  }

  public void onBackPressed() {
    SurveyDeclineDialog surveyDeclineDialog = SurveyInjector.get().getSurveyDeclineDialog();
    surveyDeclineDialog.setPresenter(this);
    surveyDeclineDialog.show();
  }

  public void dismissDeclineDialog(SurveyDeclineDialog surveyDeclineDialog) {
    surveyDeclineDialog.dismiss();
  }

  public void declineSurvey(SurveyDeclineDialog surveyDeclineDialog) {
    // surveyActivity is used without a check here, so this relies on the screen being resumed when
    // the decline button is pressed.
    surveyActivity.finish();
    surveyScheduler.onDecline(survey);
    surveyDeclineDialog.dismiss();
  }

  void displayFinishedSurvey() {
    SurveyConfirmDialog surveyConfirmDialog = SurveyInjector.get().getSurveyConfirmDialog();
    surveyConfirmDialog.setPresenter(this);
    surveyConfirmDialog.show();
  }

  public void confirmSurvey(SurveyConfirmDialog surveyConfirmDialog) {
    surveyConfirmDialog.dismiss();
    // The dialog closes, the result goes to the scheduler and thanks are shown; then finishSurvey
    // runs 3000 ms later on the shared handler.
    surveyScheduler.store(response);
    surveyActivity.displayThanks();
    DaggerInjector.get().getHandler().postDelayed(new DismissRunnable(this), 3000);
  }

  public void finishSurvey() {
    // The delayed finish can arrive while the screen is paused. In that case it is recorded, and
    // resume closes the activity. goOnline is called either way.
    if (surveyActivity != null) {
      surveyActivity.finish();
    } else {
      finishOnResume = true;
    }
    sdkApi.goOnline();
  }

  public void dismissSubmitDialog(SurveyConfirmDialog surveyConfirmDialog) {
    surveyConfirmDialog.dismiss();
  }

  /**
   * A static nested class, so the runnable holds only the presenter it is given and no hidden
   * outer reference.
   */
  static class DismissRunnable implements Runnable {
    private SurveyPresenter surveyPresenter;

    DismissRunnable(SurveyPresenter surveyPresenter) {
      this.surveyPresenter = surveyPresenter;
    }

    @Override
    public void run() {
      surveyPresenter.finishSurvey();
    }
  }
}
