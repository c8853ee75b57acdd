/*
 * Builds the survey layout by adding children in call order. The header, separators, question
 * views and footer all come from the injected QuestionViewFactory. Each question view is tagged
 * with its question id, so getQuestionView can find it again.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.di.SurveyInjector;
import com.norvavo.android.survey.model.Question;
import com.norvavo.android.survey.model.Survey;

import javax.inject.Inject;

public class SurveyView extends LinearLayout {
  @Inject
  QuestionViewFactory viewFactory;

  public SurveyView(Context context) {
    super(context);
    init();
  }

  public SurveyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SurveyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Injection is skipped in the layout editor, which leaves viewFactory null, so the add methods
    // work only at run time.
    if (!isInEditMode()) {
      SurveyInjector.get().inject(this);
    }
  }

  public void addHeaderView(Survey survey) {
    HeaderView headerView = viewFactory.getHeaderView();
    headerView.setSurvey(survey);
    addView(headerView);
  }

  public void addSeparatorView() {
    View separatorView = viewFactory.getSeparatorView(this);
    addView(separatorView);
  }

  public void addFooterView() {
    FooterView footerView = viewFactory.getFooterView();
    addView(footerView);
  }

  public void addQuestionView(Question question, SurveyResult responses) {
    QuestionView questionView = viewFactory.getByType(question.getType());
    // A type the factory doesn't support returns null and the question is skipped, with no
    // separator. Otherwise a separator goes in just before each question view.
    if (questionView != null) {
      questionView.setTag(generateTag(question));
      questionView.setQuestion(question, responses);
      addSeparatorView();
      addView(questionView);
    }
  }

  public QuestionView getQuestionView(Question question) {
    // Returns null when no child has the tag, and if two questions share an id, the first matching
    // view found.
    return (QuestionView) findViewWithTag(generateTag(question));
  }

  /**
   * A question id of 7 gives the tag "question_7".
   */
  String generateTag(Question question) {
    return "question_" + question.getQuestionId();
  }

}
