package com.norvavo.android.survey.view;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuestionView$$MembersInjector implements MembersInjector<QuestionView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public QuestionView$$MembersInjector(MembersInjector<LinearLayout> supertypeInjector, Provider<LayoutInflater> layoutInflaterProvider)  {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override public void injectMembers(QuestionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.layoutInflater = layoutInflaterProvider.get();
  }

  public static MembersInjector<QuestionView> create(MembersInjector<LinearLayout> supertypeInjector, Provider<LayoutInflater> layoutInflaterProvider)  {
    return new QuestionView$$MembersInjector(supertypeInjector, layoutInflaterProvider);
  }
}
