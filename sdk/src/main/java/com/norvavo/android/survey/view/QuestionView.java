package com.norvavo.android.survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.model.Question;

import javax.inject.Inject;

/**
 * Base of the question views. Each question layout holds a tip TextView with the question's
 * requirement, drawn in the error colour while the answer does not validate.
 */
public abstract class QuestionView extends LinearLayout {
    /** Set when a subclass injects itself, which runs this class's injector first. */
    @Inject LayoutInflater layoutInflater;
    TextView tipTextView;

    public QuestionView(Context context) {
        super(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipTextView = (TextView) findViewById(R.id.applause_survey_question_tip);
    }

    /** Draws the question and the answer given so far, and reports changes to the presenter. */
    public abstract void setQuestion(Question question, SurveyResult response);

    public void showTipNotice() {
        tipTextView.setTextColor(getResources().getColor(R.color.applause_survey_tip_textcolor));
    }

    public void showErrorNotice() {
        tipTextView.setTextColor(getResources().getColor(R.color.applause_survey_error_textcolor));
    }
}
