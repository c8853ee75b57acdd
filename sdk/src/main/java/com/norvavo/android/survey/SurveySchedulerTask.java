/*
 * Runs one round of survey network work in a fixed order. First it sends each declined survey,
 * then each answered survey with its stored answers, then it downloads the current survey list and
 * hands it to the scheduler. A survey is marked as sent only after its request succeeds. An
 * ApiException is logged and leaves that survey's state unchanged, so a later run picks it up
 * again.
 */
package com.norvavo.android.survey;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.survey.model.Survey;
import com.norvavo.android.survey.network.SurveyAnswerRequest;
import com.norvavo.android.survey.network.SurveyApiAdapter;
import com.norvavo.android.survey.network.SurveyListRequest;
import com.norvavo.android.survey.network.SurveyRejectRequest;

import java.util.List;

public class SurveySchedulerTask implements Runnable {

    SurveyScheduler surveyScheduler;
    SurveyStorage surveyStorage;
    SurveyApiAdapter surveyAdapter;

    public SurveySchedulerTask(SurveyScheduler surveyScheduler, SurveyStorage surveyStorage) {
        this.surveyAdapter = new SurveyApiAdapter();
        this.surveyScheduler = surveyScheduler;
        this.surveyStorage = surveyStorage;
    }

    @Override
    public void run() {
        // Send declined surveys
        for (Survey survey : surveyStorage.getToDecline()) {
            SurveyRejectRequest surveyRejectRequest = new SurveyRejectRequest(survey);
            try {
                // markAsSent sits inside the try, so a failed decline keeps the survey in the
                // DECLINED state.
                surveyAdapter.decline(surveyRejectRequest);
                // mark survey as sent
                surveyStorage.markAsSent(survey);
            } catch (ApiInterface.ApiException e) {
                LibLog.dbg(e);
            }
        }

        // Send unsent surveys
        for (Survey survey : surveyStorage.getToSend()) {
            // The answers are read from storage at send time, so whatever was stored last is what
            // gets sent.
            SurveyAnswerRequest surveyAnswerRequest = new SurveyAnswerRequest(survey, surveyStorage.getAnswer(survey));
            try {
                surveyAdapter.storeAnswers(surveyAnswerRequest);
                // mark survey as sent
                surveyStorage.markAsSent(survey);
            } catch (ApiInterface.ApiException e) {
                LibLog.dbg(e);
            }
        }

        // Download new surveys
        SurveyListRequest surveyRequest = new SurveyListRequest();
        try {
            // A failed download only skips scheduling for this run; the earlier sends are not
            // affected.
            List<Survey> surveyList = surveyAdapter.queryForAll(surveyRequest);
            surveyScheduler.schedule(surveyList);
        } catch (ApiInterface.ApiException e) {
            LibLog.dbg(e);
        }
    }
}
