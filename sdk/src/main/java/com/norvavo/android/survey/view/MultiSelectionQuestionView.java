/*
 * Multiple-choice survey question view. It injects its presenter on construction, finds its title
 * and checkbox container after inflation, and setQuestion adds one checkbox per option,
 * pre-checked from the saved SurveyResult. A requirement tip is derived from the allowed number of
 * choices and the option count, and every toggle reports the option id to the presenter.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.norvavo.android.R;
import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Definition;
import com.norvavo.android.survey.model.Option;
import com.norvavo.android.survey.model.Question;

import javax.inject.Inject;

import java.util.List;
import java.util.Locale;

public class MultiSelectionQuestionView extends QuestionView {
    TitleView titleView;
    ViewGroup checkboxGroup;
    @Inject SurveyPresenter surveyPresenter;

    public MultiSelectionQuestionView(Context context) {
        super(context);
        init();
    }

    public MultiSelectionQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiSelectionQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Unlike the input and single-selection views, injection happens in the constructor rather
     * than in onFinishInflate. It is skipped in the layout editor preview, where isInEditMode
     * returns true.
     */
    private void init() {
        if ( !isInEditMode() ) SurveyInjector.get().inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TitleView) findViewById(R.id.applause_survey_multi_selection_title);
        checkboxGroup = (ViewGroup) findViewById(R.id.applause_survey_multi_selection_container);
    }

    @Override
    public void setQuestion(final Question question, SurveyResult response) {
        titleView.setTitle(question.getLabel(), question.isMandatory());

        Definition definition = question.getDefinition();

        // This one mixed option list supplies both the count used in the tip and the checkboxes.
        final List<Option> options = question.getDefinition().getMixedOptions();

        long minNumberOfChoices = definition.getMinNumberOfChoices();
        long maxNumberOfChoices = definition.getMaxNumberOfChoices();
        int optionsSize = options.size();

        String tipText = setTipText(minNumberOfChoices, maxNumberOfChoices, optionsSize);

        tipTextView.setText(tipText);

        for ( final Option option : options ) {
            MultiSelectionCheckboxView checkBox = getOptionView();
            checkBox.setText(option.getLabel());

            // The box is checked before its listener is attached, so restoring a saved choice does
            // not call onUpdate.
            if ( response.contains(question, option.getOptionId()) ) checkBox.setChecked(true);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The same option id is sent on both checking and unchecking, and isChecked is
                    // not passed on.
                    surveyPresenter.onUpdate(question, String.valueOf(option.getOptionId()));
                }
            });

            // Nothing is removed from the container first, so each call adds one more checkbox per
            // option.
            checkboxGroup.addView(checkBox);
        }
    }

    /**
     * The rules are tried in order, the first match wins, and the text is upper-cased with the
     * default locale. Worked with 5 options: min 2, max 2 gives exact with 2; min 1, max 5 gives
     * the full-range text with no number; min 1, max 3 gives up-to 3; min 2, max 5 gives at-least
     * 2; min 2, max 3 gives either 2 or 3; min 2, max 4 gives between 2 and 4.
     */
    String setTipText(long minNumberOfChoices, long maxNumberOfChoices, int optionsSize) {
        String tipText;

        /* Pick the requirement text from how the minimum and maximum number of choices
         * relate to each other and to the number of available options. */
        if ( maxNumberOfChoices == minNumberOfChoices ) {
            String template = getContext().getString(R.string.applause_survey_multiple_selection_requirement_exact);
            tipText = String.format(Locale.getDefault(), template, Long.valueOf(maxNumberOfChoices));
        } else if (minNumberOfChoices == 1 && maxNumberOfChoices == optionsSize ) {
            // Because equality is checked first, min 1 and max 1 with a single option use the
            // exact text, not this one.
            String template = getContext().getString(R.string.applause_survey_multiple_selection_requirement_full_range);
            // This template is used as is, with no arguments.
            tipText = template;
        } else if (minNumberOfChoices == 1) {
            String template = getContext().getString(R.string.applause_survey_multiple_selection_requirement_up_to);
            tipText = String.format(Locale.getDefault(), template, Long.valueOf(maxNumberOfChoices));
        } else if (maxNumberOfChoices == optionsSize) {
            String template = getContext().getString(R.string.applause_survey_multiple_selection_requirement_at_least);
            tipText = String.format(Locale.getDefault(), template, Long.valueOf(minNumberOfChoices));
        } else if (maxNumberOfChoices - minNumberOfChoices == 1) {
            String template = getContext().getString(R.string.applause_survey_multiple_selection_requirement_either);
            tipText = String.format(Locale.getDefault(), template, Long.valueOf(minNumberOfChoices), Long.valueOf(maxNumberOfChoices));
        } else {
            String template = getContext().getString(R.string.applause_survey_multiple_selection_requirement_between);
            tipText = String.format(Locale.getDefault(), template, Long.valueOf(minNumberOfChoices), Long.valueOf(maxNumberOfChoices));
        }
        return tipText.toUpperCase();
    }

    private MultiSelectionCheckboxView getOptionView() {
        return (MultiSelectionCheckboxView) layoutInflater.inflate(R.layout.applause_view_question_multi_selection_checkbox, checkboxGroup, false);
    }
}
