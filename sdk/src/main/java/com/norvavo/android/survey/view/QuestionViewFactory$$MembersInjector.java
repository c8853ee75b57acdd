/*
 * Dagger members injector for QuestionViewFactory. injectMembers rejects a null instance with
 * NullPointerException, then sets layoutInflater from the provider on each call.
 */
package com.norvavo.android.survey.view;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuestionViewFactory$$MembersInjector implements MembersInjector<QuestionViewFactory> {
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public QuestionViewFactory$$MembersInjector(Provider<LayoutInflater> layoutInflaterProvider) {
    // The assert runs only when Java assertions are enabled.
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override public void injectMembers(QuestionViewFactory instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.layoutInflater = layoutInflaterProvider.get();
  }

  public static MembersInjector<QuestionViewFactory> create(
      Provider<LayoutInflater> layoutInflaterProvider) {
    // Static factory, equivalent to calling the constructor.
    return new QuestionViewFactory$$MembersInjector(layoutInflaterProvider);
  }
}
