/*
 * A prompt asking the user whether to take a survey. Its title, body and button labels come from
 * the Survey passed to setSurvey, and the choice goes to a SurveyDialogPresenter created in the
 * constructor. The right button asks the presenter to display the survey, and the left button or a
 * cancel declines it. setSurvey must be called before the setup methods run, because each reads
 * survey without a null check.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.dialog.AlertDialog;
import com.norvavo.android.survey.model.Survey;

public class SurveyDialog extends AlertDialog implements View.OnClickListener {

  Survey survey;
  SurveyDialogPresenter surveyDialogPresenter;

  public SurveyDialog(Context context) {
    super(context);
    surveyDialogPresenter = new SurveyDialogPresenter();
  }

  public void setSurvey(Survey survey) {
    this.survey = survey;
  }

  @Override
  public void onCancelled() {
    super.onCancelled();
    // A cancel counts as a decline, so the presenter hears of it even though no button was
    // pressed.
    surveyDialogPresenter.declineSurvey(survey);
  }

  @Override
  public void setupTitle(TextView titleView) {
    super.setupTitle(titleView);
    titleView.setText(survey.getPromptHeader());
  }

  @Override
  public void setupBody(TextView bodyView) {
    super.setupBody(bodyView);
    bodyView.setText(survey.getPromptBody());
  }

  @Override
  public void setupRightButton(Button rightBtn) {
    super.setupRightButton(rightBtn);
    rightBtn.setText(survey.getOkButtonTitle());
    rightBtn.setTextColor(getPositiveColor());
    rightBtn.setOnClickListener(this);
  }

  @Override
  public void setupLeftButton(Button leftBtn) {
    super.setupLeftButton(leftBtn);
    leftBtn.setText(survey.getCancelButtonTitle());
    leftBtn.setTextColor(getPositiveColor());
    leftBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Buttons are matched by resource id, not by reference, and any other id makes no presenter
    // call. The dialog is dismissed in every case, after the presenter has been told.
    if (id == R.id.applause_generic_dialog_right_btn) {
      surveyDialogPresenter.displaySurvey(survey);
    } else if (id == R.id.applause_generic_dialog_left_btn) {
      surveyDialogPresenter.declineSurvey(survey);
    }
    dismiss();
  }
}
