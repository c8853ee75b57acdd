/*
 * Shows a slider question. After inflation it injects the shared SurveyPresenter and finds its
 * title and seek bar. setQuestion then fills the title, the tip text and the range, and sends
 * every progress change to the presenter as a string answer. setQuestion must run after
 * onFinishInflate, because it uses the views found there.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.norvavo.android.R;
import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Definition;
import com.norvavo.android.survey.model.Question;

import javax.inject.Inject;

import java.util.Locale;

public class SliderQuestionView extends QuestionView {
  TitleView titleView;
  SeekBar seekBar;

  @Inject
  SurveyPresenter surveyPresenter;

  public SliderQuestionView(Context context) {
    super(context);
  }

  public SliderQuestionView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SliderQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Injection has to happen before setQuestion, because both the progress listener and the
    // initial report call surveyPresenter.
    SurveyInjector.get().inject(this);

    titleView = (TitleView) findViewById(R.id.applause_survey_slider_title);
    seekBar = (SeekBar) findViewById(R.id.applause_survey_slider_seekbar);
  }

  @Override
  public void setQuestion(final Question question, SurveyResult response) {
    titleView.setTitle(question.getLabel(), question.isMandatory());

    Definition definition = question.getDefinition();
    int min = definition.getMinValue();
    int max = definition.getMaxValue();
    String requirement = getContext().getString(R.string.applause_survey_slider_requirement);
    tipTextView.setText(String.format(Locale.getDefault(), requirement, min, max));

    // SeekBar counts from zero, so the bar spans 0 to max - min. For min 1 and max 10 it gets max
    // 9, progress runs from 0 to 9, and that raw progress is the value reported.
    seekBar.setMax(max - min);
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showTipNotice();
        surveyPresenter.onUpdate(question, String.valueOf(progress));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    int progress = response.getProgress(question);
    // If this value differs from the current progress, SeekBar calls the listener set above. The
    // presenter may then get the same value twice, while the explicit call below covers the case
    // where nothing changed and no callback fires.
    seekBar.setProgress(progress);
    // Report the initial value to the presenter as well.
    surveyPresenter.onUpdate(question, String.valueOf(progress));
  }
}
