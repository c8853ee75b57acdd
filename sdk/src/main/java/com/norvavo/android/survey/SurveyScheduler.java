package com.norvavo.android.survey;

import android.os.Handler;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Survey;
import com.norvavo.android.survey.view.SurveyDialog;

import java.util.List;

/** Encapsulates scheduling logic for the pending surveys */
public class SurveyScheduler {

    SurveyStorage surveyStorage;
    Survey currentSurvey = null;
    /**
     * Guards currentSurvey, which is non-null while a shown survey awaits an answer or a decline.
     */
    final Object lock = new Object();

    Handler handler = DaggerInjector.get().getHandler();

    public SurveyScheduler() {
        surveyStorage = SurveyInjector.get().getSurveyStorage();
    }

    /**
     * Should be called after the survey list request returned available surveys list.
     * Calling this method schedules surveys for their display. That is background surveys scheduler
     * worker will start displaying them.
     *
     * @param surveyList a list of surveys to be displayed
     */
    public void schedule(List<Survey> surveyList) {
        // save surveys to DB and start surveys logic
        surveyStorage.addNew(surveyList);
        // The worker runs on the injected handler and shows at most one survey.
        handler.post(buildWorker());
    }

    /**
     * Should be called after the user have answered survey
     * Calling this method schedules answers to be stored in storage first and sent the backend later.
     *
     * @param answers a SurveyResult object to be stored
     */
    public void store(SurveyResult answers) {
        synchronized (lock) {
            // Answers belong to the survey currently shown; clearing it lets a later worker run
            // pick the next one.
            surveyStorage.storeAnswers(currentSurvey, answers);
            currentSurvey = null;
        }
    }

    public void onDecline(Survey survey) {
        synchronized (lock) {
            surveyStorage.markAsDeclined(survey);
            currentSurvey = null;
        }
    }

    SurveyWorker buildWorker() {
        return new SurveyWorker();
    }


    /**
     * Picks the first NEW survey unless one is already shown. Check and claim happen under the
     * lock, so two runs cannot claim a survey at once.
     */
    class SurveyWorker implements Runnable {
        @Override
        public void run() {
            synchronized (lock) {
                if (currentSurvey != null) {
                    return;
                }

                currentSurvey = surveyStorage.getToShow();
                if (currentSurvey == null) {
                    return;
                }

            }

            // The dialog is built and shown outside the lock.
            SurveyDialog surveyDialog = SurveyInjector.get().getSurveyDialog();
            surveyDialog.setSurvey(currentSurvey);
            surveyDialog.show();
        }
    }

}
