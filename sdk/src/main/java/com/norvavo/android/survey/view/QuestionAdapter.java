package com.norvavo.android.survey.view;

import com.norvavo.android.R;
import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.SurveyValidator;
import com.norvavo.android.survey.model.Question;
import com.norvavo.android.survey.model.Survey;

/**
 * This class is responsible for initializing
 * and drawing the views that belong to the questions
 * in the Survey. This class owns a SurveyView
 * and orchestrates the logic of the QuestionView.
 */
public class QuestionAdapter {
    SurveyView surveyView;
    SurveyValidator validator = new SurveyValidator();

    public void attach(SurveyView surveyView) {
        this.surveyView = surveyView;
    }

    /*
    * Draw the SurveyView.
    * Add the HeaderView,
    * add the Question Views
    * and add the FooterView.
    * */
    public void draw(Survey survey, SurveyResult responses) {
        // Clearing first lets draw run again on the same view without duplicating questions.
        surveyView.removeAllViews();
        surveyView.addHeaderView(survey);
        for(Question q : survey.getQuestions()) {
            surveyView.addQuestionView(q, responses);
        }
        surveyView.addFooterView();
    }

    /*
    * Show the error notice for those questions
    * that do not validate.
    * */
    public void showErrors(SurveyResult response, Survey survey) {
        for(Question q : survey.getQuestions()) {
            boolean isValid = validator.validateQuestion(q, response);
            if(!isValid) {
                QuestionView questionView = surveyView.getQuestionView(q);
                // A question that has no drawn view is skipped.
                if(questionView != null)
                    questionView.showErrorNotice();
            }
        }
    }

    /*
    * Disable or enable the send button based on
    * the validity of the SurveyResult.
    * */

    public void setSendButtonState(SurveyResult result, Survey survey) {
        // One invalid question is enough to disable the button, and the loop stops there; a survey
        // with no questions leaves it enabled.
        boolean surveyIsValid = true;
        for(Question q : survey.getQuestions()) {
            boolean isValid = validator.validateQuestion(q, result);
            if(!isValid) {
                surveyIsValid = false;
                break;
            }
        }

        FooterView footerView = (FooterView) surveyView.findViewById(R.id.applause_survey_footer_container);
        // If no footer has been added yet, the button state stays unchanged.
        if(footerView != null)
            footerView.setButtonAsEnabled(surveyIsValid);
    }

    /*
    * Show the errors for a given question.
    * */
    public void showErrors(SurveyResult response, Question question) {
        QuestionView questionView = surveyView.getQuestionView(question);
        if(questionView == null) return;

        boolean isValid = validator.validateQuestion(question, response);
        // The notice is replaced either way, so a corrected answer clears its earlier error.
        if(!isValid)
            questionView.showErrorNotice();
        else
            questionView.showTipNotice();
    }
}
