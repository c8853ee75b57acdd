package com.norvavo.android.survey;

import android.content.Context;

import com.norvavo.android.Plugin;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.survey.di.SurveyInjector;

/**
 * Syncs surveys whenever the session goes online: sends declines and answers, then fetches and
 * shows new surveys.
 */
public class SurveyPlugin extends Plugin.SimplePluginImpl {

    @Override
    public void load(Context context) {
        LibLog.log("Loading Survey plugin");
        SurveyInjector.start(context);
    }

    @Override
    public Runnable onNetworkConnection() {
        return SurveyInjector.get().getSurveySchedulerTask();
    }
}
