/*
 * Fills the injected field of a SurveyView. The constructor holds an injector for the LinearLayout
 * part and a QuestionViewFactory provider, and injectMembers applies them in that order.
 */
package com.norvavo.android.survey.view;

import android.widget.LinearLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Runs LinearLayout's injector first, then sets viewFactory from a fresh provider value. A null
 * instance throws before either step.
 */
public final class SurveyView$$MembersInjector implements MembersInjector<SurveyView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<QuestionViewFactory> viewFactoryProvider;

  /**
   * The asserts run only with Java assertions enabled. Otherwise a null argument shows up later as
   * a NullPointerException inside injectMembers.
   */
  public SurveyView$$MembersInjector(MembersInjector<LinearLayout> supertypeInjector, Provider<QuestionViewFactory> viewFactoryProvider)  {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert viewFactoryProvider != null;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  @Override public void injectMembers(SurveyView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.viewFactory = viewFactoryProvider.get();
  }

  /**
   * Static factory that only calls the constructor, so the same argument checks apply.
   */
  public static MembersInjector<SurveyView> create(MembersInjector<LinearLayout> supertypeInjector, Provider<QuestionViewFactory> viewFactoryProvider)  {
    return new SurveyView$$MembersInjector(supertypeInjector, viewFactoryProvider);
  }
}
