package com.norvavo.android.survey.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvavo.android.R;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Survey;

import javax.inject.Inject;

/**
 * Shows one survey. The scoped SurveyPresenter holds the survey and the answers; this activity
 * only hands it its lifecycle, the back key and the thanks screen.
 */
public class SurveyActivity extends Activity {
    @Inject
    SurveyPresenter surveyPresenter;

    QuestionAdapter questionAdapter;
    View surveyScrollView;
    View thanksView;

    /**
     * Carries the survey as JSON under the key SurveyPresenter.create reads. NEW_TASK, because it
     * is started from the application context.
     */
    public static Intent newIntent(Survey survey) {
        Intent intent = new Intent(SurveyInjector.get().getContext(), SurveyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SurveyPresenter.SURVEY_KEY, survey.toJson().toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a running SDK (e.g. the process was restarted) there is no survey to show.
        if (SurveyInjector.get() == null) {
            finish();
            return;
        }
        SurveyInjector.get().inject(this);
        setContentView(R.layout.applause_survey_activity);
        surveyScrollView = findViewById(R.id.applause_survey_scroll);
        thanksView = findViewById(R.id.applause_survey_thanks);

        questionAdapter = new QuestionAdapter();
        SurveyInjector.get().inject(questionAdapter);
        questionAdapter.attach((SurveyView) findViewById(R.id.applause_survey_view));
        surveyPresenter.create(savedInstanceState, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        surveyPresenter.resume(this, questionAdapter);
    }

    @Override
    protected void onPause() {
        surveyPresenter.pause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        surveyPresenter.saveState(outState);
    }

    /**
     * Back asks whether to leave (decline) the survey. Once the answers are stored the thanks
     * screen closes by itself, so back is ignored there.
     */
    @Override
    public void onBackPressed() {
        if (thanksView.getVisibility() == View.VISIBLE) {
            return;
        }
        surveyPresenter.onBackPressed();
    }

    public void displayThanks() {
        surveyScrollView.setVisibility(View.GONE);
        thanksView.setVisibility(View.VISIBLE);
    }
}
