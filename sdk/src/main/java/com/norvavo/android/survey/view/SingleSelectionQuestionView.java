/*
 * Single-choice survey question view. After inflation it injects its presenter and finds a title
 * and a radio group, and setQuestion adds one radio button per option, checked from the saved
 * SurveyResult. Selecting a button reports its id, which is the option id, to the presenter.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.norvavo.android.R;
import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Option;
import com.norvavo.android.survey.model.Question;

import javax.inject.Inject;

public class SingleSelectionQuestionView extends QuestionView {
    TitleView titleView;
    RadioGroup radioGroup;
    @Inject SurveyPresenter surveyPresenter;

    public SingleSelectionQuestionView(Context context) {
        super(context);
    }

    public SingleSelectionQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSelectionQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Skipped in the layout editor preview, where isInEditMode returns true.
        if ( !isInEditMode() ) SurveyInjector.get().inject(this);

        titleView = (TitleView) findViewById(R.id.applause_survey_single_choice_title);
        radioGroup = (RadioGroup) findViewById(R.id.applause_survey_single_choice_container);
    }

    @Override
    public void setQuestion(final Question question, SurveyResult response) {
        titleView.setTitle(question.getLabel(), question.isMandatory());

        // The single-selection tip is a fixed string with no counts.
        tipTextView.setText(R.string.applause_survey_single_selection_requirement);

        for ( Option option : question.getDefinition().getMixedOptions() ) {
            SingleSelectionRadioButtonView radioButton = getOptionView();
            // Using the option id as the view id lets the group's checkedId serve directly as the
            // option id, e.g. option 12 gives onUpdate with "12"; two options with the same id
            // would share one view id.
            radioButton.setId(option.getOptionId());
            radioButton.setText(option.getLabel());

            if ( response.contains(question, option.getOptionId()) ) radioButton.setChecked(true);

            radioGroup.addView(radioButton);
        }

        // The listener is set after the buttons are added, so restoring a saved choice does not
        // call onUpdate.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                surveyPresenter.onUpdate(question, String.valueOf(checkedId));
            }
        });
    }

    private SingleSelectionRadioButtonView getOptionView() {
        return (SingleSelectionRadioButtonView) layoutInflater.inflate(R.layout.applause_view_question_single_selection_radiobutton, radioGroup, false);
    }
}
