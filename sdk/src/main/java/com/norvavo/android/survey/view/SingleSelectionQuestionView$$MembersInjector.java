/*
 * Fills in a SingleSelectionQuestionView's injected members. The view's inherited QuestionView
 * members are injected first, and then its own surveyPresenter field. The static create factory
 * and the public constructor take the same two dependencies.
 */
package com.norvavo.android.survey.view;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SingleSelectionQuestionView$$MembersInjector implements MembersInjector<SingleSelectionQuestionView> {
  private final MembersInjector<QuestionView> supertypeInjector;
  /**
   * get() is called once for each injectMembers call, so each view holds whatever the provider
   * returns at that moment.
   */
  private final Provider<SurveyPresenter> surveyPresenterProvider;

  public SingleSelectionQuestionView$$MembersInjector(
      MembersInjector<QuestionView> supertypeInjector,
      Provider<SurveyPresenter> surveyPresenterProvider) {
    // Enforced only when Java assertions are enabled; otherwise a null provider fails at injection
    // time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert surveyPresenterProvider != null;
    this.surveyPresenterProvider = surveyPresenterProvider;
  }

  @Override public void injectMembers(SingleSelectionQuestionView instance) {
    // A null view is rejected before either injector or provider is called, so nothing is partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The supertype is injected first, so QuestionView members are set before surveyPresenter.
    supertypeInjector.injectMembers(instance);
    instance.surveyPresenter = surveyPresenterProvider.get();
  }

  public static MembersInjector<SingleSelectionQuestionView> create(
      MembersInjector<QuestionView> supertypeInjector,
      Provider<SurveyPresenter> surveyPresenterProvider) {
    // Returns a new injector on every call; no instance is cached here.
    return new SingleSelectionQuestionView$$MembersInjector(supertypeInjector, surveyPresenterProvider);
  }
}
