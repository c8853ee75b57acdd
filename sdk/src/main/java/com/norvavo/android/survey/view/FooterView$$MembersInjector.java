package com.norvavo.android.survey.view;

import android.widget.LinearLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FooterView$$MembersInjector implements MembersInjector<FooterView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<SurveyPresenter> surveyPresenterProvider;

  public FooterView$$MembersInjector(MembersInjector<LinearLayout> supertypeInjector, Provider<SurveyPresenter> surveyPresenterProvider)  {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert surveyPresenterProvider != null;
    this.surveyPresenterProvider = surveyPresenterProvider;
  }

  @Override public void injectMembers(FooterView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.surveyPresenter = surveyPresenterProvider.get();
  }

  public static MembersInjector<FooterView> create(MembersInjector<LinearLayout> supertypeInjector, Provider<SurveyPresenter> surveyPresenterProvider)  {
    return new FooterView$$MembersInjector(supertypeInjector, surveyPresenterProvider);
  }
}
