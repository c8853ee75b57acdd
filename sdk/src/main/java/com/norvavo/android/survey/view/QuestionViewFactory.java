/*
 * Inflates survey views from layouts: a question view chosen by question type, plus header,
 * separator and footer views. Its LayoutInflater is injected in the constructor, so every getter
 * relies on that injection having run.
 */
package com.norvavo.android.survey.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.R;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.QuestionType;

import javax.inject.Inject;

/**
 * This class is responsible for initializing
 * the views that belong to the questions
 * in the Survey. It returns the according
 * View based on the type of question.
 * */
public class QuestionViewFactory {
    @Inject LayoutInflater layoutInflater;

    public QuestionViewFactory() {
        SurveyInjector.get().inject(this);
    }

    // Inflate the layout matching the question type.
    @SuppressLint("InflateParams")
    public QuestionView getByType(QuestionType type) {
        // Types without a case here return null, so callers must handle null; a null type throws
        // NullPointerException at the switch.
        switch ( type ) {
            case SINGLE_SELECTION:
                // Inflated with no parent, so the view comes back unattached and its root layout
                // params are not generated; SuppressLint silences the lint warning about that.
                return (QuestionView) layoutInflater.inflate(R.layout.applause_view_question_single_selection, null);
            case INPUT:
                return (QuestionView) layoutInflater.inflate(R.layout.applause_view_question_input, null);
            case MULTIPLE_SELECTION:
                return (QuestionView) layoutInflater.inflate(R.layout.applause_view_question_multi_selection, null);
            case SLIDER:
                return (QuestionView) layoutInflater.inflate(R.layout.applause_view_question_slider, null);
            default:
                return null;
        }
    }

    @SuppressLint("InflateParams")
    public HeaderView getHeaderView() {
        return (HeaderView) layoutInflater.inflate(R.layout.applause_survey_header, null);
    }

    @SuppressLint("InflateParams")
    public View getSeparatorView(ViewGroup viewGroup) {
        // Here the parent is passed with attachToRoot false, so layout params are built for
        // viewGroup but the caller must still add the view.
        return layoutInflater.inflate(R.layout.applause_view_question_separator, viewGroup, false);
    }

    @SuppressLint("InflateParams")
    public FooterView getFooterView() {
        return (FooterView) layoutInflater.inflate(R.layout.applause_survey_footer, null);
    }


}
