/*
 * A dialog shown when the user backs out of a survey. String resources fill its title, message and
 * buttons, and clicks go to the SurveyPresenter set by setPresenter. The right button declines the
 * survey, while the left one only dismisses this dialog, so the survey stays open. The presenter
 * must be set before show, since onClick calls it without a null check.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.dialog.AlertDialog;

public class SurveyDeclineDialog extends AlertDialog implements View.OnClickListener {

  SurveyPresenter presenter;

  public SurveyDeclineDialog(Context context) {
    super(context);
  }

  public void setPresenter(SurveyPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void setupTitle(TextView titleView) {
    super.setupTitle(titleView);
    titleView.setText(R.string.applause_survey_decline_alert_title);
  }

  @Override
  public void setupBody(TextView bodyView) {
    super.setupBody(bodyView);
    bodyView.setText(R.string.applause_survey_decline_alert_message);
  }

  @Override
  public void setupRightButton(Button rightBtn) {
    super.setupRightButton(rightBtn);
    rightBtn.setText(R.string.applause_survey_decline_alert_decline_button);
    rightBtn.setOnClickListener(this);
    rightBtn.setTextColor(getPositiveColor());
  }

  @Override
  public void setupLeftButton(Button leftBtn) {
    super.setupLeftButton(leftBtn);
    leftBtn.setText(R.string.applause_survey_decline_alert_cancel_button);
    leftBtn.setOnClickListener(this);
    leftBtn.setTextColor(getPositiveColor());
  }

  @Override
  public void onClick(View view) {
    // Both branches pass the dialog itself to the presenter, which dismisses it. A click on any
    // view other than these two buttons is ignored.
    if (view == rightBtn) {
      presenter.declineSurvey(this);
    } else if (view == leftBtn) {
      presenter.dismissDeclineDialog(this);
    }
  }
}
