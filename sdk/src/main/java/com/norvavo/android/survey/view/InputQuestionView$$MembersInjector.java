/*
 * Dagger members injector for InputQuestionView. It first runs the QuestionView injector for
 * inherited fields, then sets surveyPresenter from its provider.
 */
package com.norvavo.android.survey.view;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InputQuestionView$$MembersInjector implements MembersInjector<InputQuestionView> {
  private final MembersInjector<QuestionView> supertypeInjector;
  private final Provider<SurveyPresenter> surveyPresenterProvider;

  public InputQuestionView$$MembersInjector(
      MembersInjector<QuestionView> supertypeInjector,
      Provider<SurveyPresenter> surveyPresenterProvider) {
    // These asserts check for null arguments only when Java assertions are enabled; otherwise a
    // null provider fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert surveyPresenterProvider != null;
    this.surveyPresenterProvider = surveyPresenterProvider;
  }

  @Override public void injectMembers(InputQuestionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Supertype injection runs first, so inherited fields are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.surveyPresenter = surveyPresenterProvider.get();
  }

  public static MembersInjector<InputQuestionView> create(
      MembersInjector<QuestionView> supertypeInjector,
      Provider<SurveyPresenter> surveyPresenterProvider) {
    return new InputQuestionView$$MembersInjector(supertypeInjector, surveyPresenterProvider);
  }
}
