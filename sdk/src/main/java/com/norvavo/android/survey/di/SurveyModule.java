package com.norvavo.android.survey.di;

import android.content.Context;

import com.norvavo.android.SdkApi;
import com.norvavo.android.survey.SurveyScheduler;
import com.norvavo.android.survey.SurveySchedulerTask;
import com.norvavo.android.survey.SurveyStorage;
import com.norvavo.android.survey.db.SurveyDao;
import com.norvavo.android.survey.db.SurveyDaoImpl;
import com.norvavo.android.survey.view.QuestionViewFactory;
import com.norvavo.android.survey.view.SurveyConfirmDialog;
import com.norvavo.android.survey.view.SurveyDeclineDialog;
import com.norvavo.android.survey.view.SurveyDialog;
import com.norvavo.android.survey.view.SurveyPresenter;
import com.norvavo.android.ui.controller.ActivityController;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

@Module
public class SurveyModule {

    @Provides
    @Singleton
    public SurveyScheduler provideSurveyScheduler() {
        return new SurveyScheduler();
    }

    @Provides
    @Singleton
    public SurveyStorage provideSurveyStorage() {
        return new SurveyStorage();
    }

    @Provides
    public SurveyDialog provideSurveyDialog(Context context) {
        return new SurveyDialog(context);
    }

    @Provides
    public SurveyDeclineDialog provideSurveyDeclineDialog(Context context) {
        return new SurveyDeclineDialog(context);
    }

    @Provides
    public SurveySchedulerTask provideSurveySchedulerTask(SurveyScheduler surveyScheduler, SurveyStorage surveyStorage) {
        return new SurveySchedulerTask(surveyScheduler, surveyStorage);
    }

    @Provides
    public SurveyConfirmDialog provideSurveyConfirmDialog(Context context) {
        return new SurveyConfirmDialog(context);
    }

    @Provides
    @Singleton
    public SurveyPresenter provideSurveyPresenter() {
        return new SurveyPresenter();
    }

    @Provides
    @Singleton
    public SdkApi provideSdkApi() {
        return new SdkApi();
    }

    @Provides
    @Singleton
    public QuestionViewFactory provideQuestionViewFactory() {
        return new QuestionViewFactory();
    }

    @Provides
    @Singleton
    public ActivityController provideActivityController() {
        return new ActivityController();
    }

    @Provides
    @Singleton
    public SurveyDao provideSurveyDao(Context context) {
        return new SurveyDaoImpl(context);
    }
}
