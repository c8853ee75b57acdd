package com.norvavo.android.survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvavo.android.R;
import com.norvavo.android.survey.di.SurveyInjector;

import javax.inject.Inject;

/**
 * Bottom of the survey screen with the send button. QuestionAdapter enables the button only while
 * every answer validates.
 */
public class FooterView extends LinearLayout implements View.OnClickListener {
    Button sendButton;
    @Inject SurveyPresenter surveyPresenter;

    public FooterView(Context context) {
        super(context);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if ( !isInEditMode() ) SurveyInjector.get().inject(this);

        sendButton = (Button) findViewById(R.id.applause_survey_footer_send_button);
        sendButton.setText(R.string.applause_survey_send_button);
        sendButton.setOnClickListener(this);
    }

    public void setButtonAsEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        surveyPresenter.onSubmit();
    }
}
