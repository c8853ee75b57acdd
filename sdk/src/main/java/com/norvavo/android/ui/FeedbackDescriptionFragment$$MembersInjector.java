package com.norvavo.android.ui;

import android.app.Fragment;

import com.norvavo.android.model.FeedbackModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedbackDescriptionFragment$$MembersInjector implements MembersInjector<FeedbackDescriptionFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<FeedbackModel> feedbackProvider;

  public FeedbackDescriptionFragment$$MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<FeedbackModel> feedbackProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert feedbackProvider != null;
    this.feedbackProvider = feedbackProvider;
  }

  @Override public void injectMembers(FeedbackDescriptionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.feedback = feedbackProvider.get();
  }

  public static MembersInjector<FeedbackDescriptionFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<FeedbackModel> feedbackProvider) {
    return new FeedbackDescriptionFragment$$MembersInjector(supertypeInjector, feedbackProvider);
  }
}
