/*
 * Declares the dependency graph for the survey feature, built from SurveyModule and AndroidModule.
 * Its provision methods hand out ready-made objects such as the scheduler, the storage and the
 * dialogs. Its inject methods fill the injected fields of objects created elsewhere, such as the
 * activity, the views and the presenters. Callers build it once through Initializer and then use
 * it both to get objects and to inject them.
 */
package com.norvavo.android.survey.di;

import android.content.Context;

import com.norvavo.android.inject.AndroidModule;
import com.norvavo.android.survey.SurveyScheduler;
import com.norvavo.android.survey.SurveySchedulerTask;
import com.norvavo.android.survey.SurveyStorage;
import com.norvavo.android.survey.view.FooterView;
import com.norvavo.android.survey.view.InputQuestionView;
import com.norvavo.android.survey.view.MultiSelectionQuestionView;
import com.norvavo.android.survey.view.QuestionAdapter;
import com.norvavo.android.survey.view.QuestionView;
import com.norvavo.android.survey.view.QuestionViewFactory;
import com.norvavo.android.survey.view.SingleSelectionQuestionView;
import com.norvavo.android.survey.view.SliderQuestionView;
import com.norvavo.android.survey.view.SurveyActivity;
import com.norvavo.android.survey.view.SurveyConfirmDialog;
import com.norvavo.android.survey.view.SurveyDeclineDialog;
import com.norvavo.android.survey.view.SurveyDialog;
import com.norvavo.android.survey.view.SurveyDialogPresenter;
import com.norvavo.android.survey.view.SurveyPresenter;
import com.norvavo.android.survey.view.SurveyView;

import dagger.Component;
import javax.inject.Singleton;

/**
 * Bindings that are scoped as singletons are shared by everything that uses this one component
 * instance.
 */
@Singleton
@Component(modules = { SurveyModule.class, AndroidModule.class })
public interface SurveyAppComponent {

    // Returns the Context binding, which comes from the modules.
    Context getContext();

    SurveyScheduler getSurveyScheduler();
    SurveyStorage getSurveyStorage();
    SurveyDialog getSurveyDialog();
    SurveyDeclineDialog getSurveyDeclineDialog();
    SurveySchedulerTask getSurveySchedulerTask();
    SurveyConfirmDialog getSurveyConfirmDialog();

    // These objects are not created by the graph, so each one must be passed to its matching
    // overload after it is constructed and before its injected fields are read.
    void inject(QuestionViewFactory questionViewFactory);

    void inject(QuestionAdapter questionAdapter);

    void inject(SurveyActivity surveyActivity);

    void inject(SurveyPresenter surveyPresenter);

    void inject(QuestionView questionView);

    // Dagger chooses what to inject by the parameter's declared type. A subclass passed as a plain
    // QuestionView would get only QuestionView's fields, which is why each view type has its own
    // overload.
    void inject(SingleSelectionQuestionView questionView);

    void inject(MultiSelectionQuestionView questionView);

    void inject(InputQuestionView inputQuestionView);

    void inject(SliderQuestionView sliderQuestionView);

    void inject(FooterView footerQuestionView);

    void inject(SurveyView surveyView);

    void inject(SurveyDialogPresenter surveyDialogPresenter);

    void inject(SurveyStorage surveyStorage);

    final class Initializer {
        /**
         * The caller provides both module instances, and a new component with its own singleton
         * instances is returned on each call.
         */
        public static SurveyAppComponent init(SurveyModule module, AndroidModule androidModule) {
            return Dagger_SurveyAppComponent.builder()
                    .surveyModule(module)
                    .androidModule(androidModule)
                    .build();
        }
    }
}
