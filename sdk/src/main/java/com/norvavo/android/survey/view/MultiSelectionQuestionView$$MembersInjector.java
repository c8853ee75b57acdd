/*
 * Fills in a MultiSelectionQuestionView's injected members. The QuestionView injector runs on the
 * instance first, and then surveyPresenter is set from the provider. create builds an injector
 * from the same two dependencies that the constructor takes.
 */
package com.norvavo.android.survey.view;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MultiSelectionQuestionView$$MembersInjector implements MembersInjector<MultiSelectionQuestionView> {
  private final MembersInjector<QuestionView> supertypeInjector;
  private final Provider<SurveyPresenter> surveyPresenterProvider;

  public MultiSelectionQuestionView$$MembersInjector(
      MembersInjector<QuestionView> supertypeInjector,
      Provider<SurveyPresenter> surveyPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null dependency fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert surveyPresenterProvider != null;
    this.surveyPresenterProvider = surveyPresenterProvider;
  }

  @Override public void injectMembers(MultiSelectionQuestionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The supertype is injected first, so QuestionView members are set before surveyPresenter.
    supertypeInjector.injectMembers(instance);
    instance.surveyPresenter = surveyPresenterProvider.get();
  }

  public static MembersInjector<MultiSelectionQuestionView> create(
      MembersInjector<QuestionView> supertypeInjector,
      Provider<SurveyPresenter> surveyPresenterProvider) {
    return new MultiSelectionQuestionView$$MembersInjector(supertypeInjector, surveyPresenterProvider);
  }
}
