package com.norvavo.android.survey;

import com.norvavo.android.survey.model.Definition;
import com.norvavo.android.survey.model.Question;
import com.norvavo.android.survey.model.Survey;

import org.json.JSONArray;

/**
 * Checks a SurveyResult against a survey's question definitions. Unanswered optional questions
 * always pass. Answered or mandatory questions are checked by type: single selection needs an int,
 * multiple selection a choice count in range, input a text length in range, and slider just any
 * response. Unknown types always fail.
 */
public class SurveyValidator {

    public boolean validate(Survey survey, SurveyResult result) {
        boolean isValid = true;
        // Uses &= instead of returning early, so every question is validated even after one fails.
        for (Question question : survey.getQuestions()) {
            boolean ret = validateQuestion(question, result);
            isValid &= ret;
        }
        return isValid;
    }

    public boolean validateQuestion(Question question, SurveyResult result) {
        Definition definition = question.getDefinition();
        boolean mandatory = question.isMandatory();
        boolean hasResponse = result.hasResponse(question);
        // Example: an optional question with no answer passes, while an optional question that has
        // an answer is still checked against its rules below.
        if (!mandatory && !hasResponse) {
            return true;
        }

        switch (question.getType()) {
            case SINGLE_SELECTION:
                return result.getInt(question) != -1;
            case MULTIPLE_SELECTION:
                JSONArray array = result.getArray(question);
                // Both bounds are inclusive: with a minimum of 1 and a maximum of 3, one to three
                // choices pass.
                return array.length() >= definition.getMinNumberOfChoices() &&
                        array.length() <= definition.getMaxNumberOfChoices();
            case INPUT:
                // getString returns "" when there is no answer, so a mandatory empty input passes
                // only if the minimum length is 0.
                String text = result.getString(question);
                return text.length() <= definition.getMaxLength() &&
                        text.length() >= definition.getMinLength();
            case SLIDER:
                return hasResponse;
            case UNKNOWN:
                return false;
            default:
                return false;
        }
    }
}
