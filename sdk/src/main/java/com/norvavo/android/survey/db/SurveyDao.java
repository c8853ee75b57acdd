package com.norvavo.android.survey.db;

import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.SurveyState;
import com.norvavo.android.survey.model.Survey;

import java.util.List;

/**
 * This interface is the DAO which manages the surveys in a database.
 */
public interface SurveyDao {
    /**
     * Insert or update a survey.
     *
     * @param survey The survey to insert
     * @param state The new state of the Survey
     * @param surveyResult The surveyResult of the Survey
     */
    void insertOrUpdate(Survey survey, SurveyState state, SurveyResult surveyResult);
    /**
     * Insert a survey.
     *
     * @param survey The survey to insert
     * @param state The state of this Survey
     */
    void insert(Survey survey, SurveyState state);
    /**
     * Update a survey state.
     *
     * @param survey The survey
     * @param state The new state of the Survey
     */
    void updateState(Survey survey, SurveyState state);
    /**
     * Find a list of surveys by their state.
     *
     * @param state The state of the Survey
     * @return surveys The list of surveys that match the state
     */
    List<Survey> findByState(SurveyState state);
    /**
     * Get the survey result of a given survey.
     *
     * @param survey The survey
     * @return surveyResult The survey result of this survey
     */
    SurveyResult getAnswerForSurvey(Survey survey);

}
