/*
 * Free-text survey question view. After inflation it injects its presenter and finds its title and
 * text field, and setQuestion fills them from a Question and the saved SurveyResult. Each edit
 * shows the tip again and reports the whole text to the presenter.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norvavo.android.R;
import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Definition;
import com.norvavo.android.survey.model.Question;

import javax.inject.Inject;

import java.util.Locale;

public class InputQuestionView extends QuestionView {
    TitleView titleView;
    EditText editText;
    @Inject SurveyPresenter surveyPresenter;

    public InputQuestionView(Context context) {
        super(context);
    }

    public InputQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Skipped in the layout editor preview, where isInEditMode returns true, so
        // surveyPresenter stays null there.
        if ( !isInEditMode() ) SurveyInjector.get().inject(this);

        titleView   = (TitleView) findViewById(R.id.applause_survey_input_title);
        editText   = (EditText) findViewById(R.id.applause_survey_input_edittext);
    }

    @Override
    public void setQuestion(final Question question, SurveyResult response) {
        titleView.setTitle(question.getLabel(), question.isMandatory());

        Definition definition = question.getDefinition();
        long minLength = definition.getMinLength();
        long maxLength = definition.getMaxLength();

        String tipText;
        // The exact-length text is checked first, so min 5 and max 5 show the single number 5, and
        // min 0 with max 0 also lands here rather than in the zero-minimum branch.
        if ( minLength == maxLength ) {
            String template = getContext().getString(R.string.applause_survey_input_requirement_exact);
            tipText = String.format(Locale.getDefault(), template, Long.valueOf(maxLength));
        } else if ( minLength == 0l ) {
            // A zero minimum that differs from the maximum shows only the upper bound, e.g. min 0
            // and max 200 passes 200.
            String template = getContext().getString(R.string.applause_survey_input_requirement_single);
            tipText = String.format(Locale.getDefault(), template, Long.valueOf(maxLength));
        } else {
            // Any other pair fills both bounds, e.g. min 10 and max 200 passes 10 and 200.
            String template = getContext().getString(R.string.applause_survey_input_requirement_range);
            tipText = String.format(Locale.getDefault(), template, Long.valueOf(minLength),  Long.valueOf(maxLength));
        }

        tipTextView.setText(tipText);

        // The saved answer is set before the watcher is added, so restoring it does not report an
        // update to the presenter.
        editText.setText(response.getString(question));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                showTipNotice();
                // The full current text is sent on every edit, not just the change.
                surveyPresenter.onUpdate(question, s.toString());
            }
        });
    }
}
