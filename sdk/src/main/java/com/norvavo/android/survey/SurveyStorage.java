/*
 * Maps survey lifecycle steps to state updates in SurveyDao. Surveys are added as NEW. They move
 * to READY_TO_SEND when answered or to DECLINED when declined, and then to SENT once the network
 * task succeeds. The find methods read those states back for the scheduler and the network task.
 * The constructor injects the DAO, so every method depends on construction going through
 * SurveyInjector.
 */
package com.norvavo.android.survey;

import com.norvavo.android.survey.db.SurveyDao;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Survey;

import javax.inject.Inject;

import java.util.List;

public class SurveyStorage {

    @Inject
    SurveyDao surveyDao;

    public SurveyStorage() {
        SurveyInjector.get().inject(this);
    }

    /**
     * Inserts each survey as NEW one at a time; an empty list does nothing.
     */
    public void addNew(List<Survey> surveyList) {
        for (Survey survey : surveyList) {
            surveyDao.insert(survey, SurveyState.NEW);
        }
    }

    /**
     * Uses insertOrUpdate rather than updateState, so answers are stored even when no row exists
     * yet.
     */
    public void storeAnswers(Survey survey, SurveyResult answers) {
        surveyDao.insertOrUpdate(survey, SurveyState.READY_TO_SEND, answers);
    }

    public void markAsDeclined(Survey currentSurvey) {
        surveyDao.updateState(currentSurvey, SurveyState.DECLINED);
    }

    public void markAsSent(Survey survey) {
        surveyDao.updateState(survey, SurveyState.SENT);
    }

    /**
     * Returns the first NEW survey in the order the DAO gives, or null when none are left.
     */
    public Survey getToShow() {
        List<Survey> surveysFromDb = surveyDao.findByState(SurveyState.NEW);
        if (surveysFromDb.size() > 0) {
            return surveysFromDb.get(0);
        }
        return null;
    }

    public List<Survey> getToSend() {
        return surveyDao.findByState(SurveyState.READY_TO_SEND);
    }

    public List<Survey> getToDecline() {
        return surveyDao.findByState(SurveyState.DECLINED);
    }

    public SurveyResult getAnswer(Survey survey) {
        return surveyDao.getAnswerForSurvey(survey);
    }
}
