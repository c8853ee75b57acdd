/*
 * Fills the injected fields of a SliderQuestionView. The constructor keeps an injector for the
 * QuestionView part and a SurveyPresenter provider, and injectMembers applies both to one
 * instance. create is a static factory for the same injector.
 */
package com.norvavo.android.survey.view;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills QuestionView's injected members first, then surveyPresenter, taking a fresh value from the
 * provider on every call.
 */
public final class SliderQuestionView$$MembersInjector implements MembersInjector<SliderQuestionView> {
  private final MembersInjector<QuestionView> supertypeInjector;
  private final Provider<SurveyPresenter> surveyPresenterProvider;

  public SliderQuestionView$$MembersInjector(MembersInjector<QuestionView> supertypeInjector, Provider<SurveyPresenter> surveyPresenterProvider)  {
    // These asserts check only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert surveyPresenterProvider != null;
    this.surveyPresenterProvider = surveyPresenterProvider;
  }

  @Override public void injectMembers(SliderQuestionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The supertype step runs before the subclass field is set. Neither runs for a null instance,
    // because of the check above.
    supertypeInjector.injectMembers(instance);
    // Whether two views end up sharing one presenter depends on how the provider was built.
    instance.surveyPresenter = surveyPresenterProvider.get();
  }

  /**
   * Does no more than the constructor, so the same null asserts apply.
   */
  public static MembersInjector<SliderQuestionView> create(MembersInjector<QuestionView> supertypeInjector, Provider<SurveyPresenter> surveyPresenterProvider)  {
    return new SliderQuestionView$$MembersInjector(supertypeInjector, surveyPresenterProvider);
  }
}
