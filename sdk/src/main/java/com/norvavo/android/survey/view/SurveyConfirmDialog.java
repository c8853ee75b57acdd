/*
 * A confirmation dialog shown before a survey is submitted. String resources fill its title,
 * message and both buttons, and clicks go to the SurveyPresenter given through setPresenter. The
 * right button confirms submission and the left one dismisses the dialog. setPresenter must be
 * called before any click, since onClick uses the presenter without a null check.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.dialog.AlertDialog;

public class SurveyConfirmDialog extends AlertDialog implements View.OnClickListener {

  SurveyPresenter presenter;

  public SurveyConfirmDialog(Context context) {
    super(context);
  }

  public void setPresenter(SurveyPresenter presenter) {
    this.presenter = presenter;
  }


  @Override
  public void setupTitle(TextView titleView) {
    super.setupTitle(titleView);
    titleView.setText(R.string.applause_survey_submit_alert_title);
  }

  @Override
  public void setupBody(TextView bodyView) {
    super.setupBody(bodyView);
    bodyView.setText(R.string.applause_survey_submit_alert_message);
  }

  @Override
  public void setupRightButton(Button rightBtn) {
    super.setupRightButton(rightBtn);
    rightBtn.setText(R.string.applause_survey_submit_alert_submit_button);
    rightBtn.setOnClickListener(this);
    rightBtn.setTextColor(getPositiveColor());
  }

  @Override
  public void setupLeftButton(Button leftBtn) {
    super.setupLeftButton(leftBtn);
    leftBtn.setText(R.string.applause_survey_submit_alert_cancel_button);
    leftBtn.setOnClickListener(this);
    leftBtn.setTextColor(getPositiveColor());
  }

  @Override
  public void onClick(View view) {
    // rightBtn and leftBtn here are inherited fields, not the setup parameters, so matching
    // depends on them being the same buttons passed to the setup methods. A click on any other
    // view does nothing.
    if (view == rightBtn) {
      presenter.confirmSurvey(this);
    } else if (view == leftBtn) {
      presenter.dismissSubmitDialog(this);
    }
  }

}
