/*
 * Injects a FeedbackActivity: the ReportActivity injector first handles the inherited members,
 * then the feedback field is assigned from the FeedbackModel provider. The static create method
 * builds the injector from those two collaborators.
 */
package com.norvavo.android.ui;

import com.norvavo.android.model.FeedbackModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedbackActivity$$MembersInjector implements MembersInjector<FeedbackActivity> {
  private final MembersInjector<ReportActivity> supertypeInjector;
  private final Provider<FeedbackModel> feedbackProvider;

  public FeedbackActivity$$MembersInjector(MembersInjector<ReportActivity> supertypeInjector, Provider<FeedbackModel> feedbackProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert feedbackProvider != null;
    this.feedbackProvider = feedbackProvider;
  }

  @Override public void injectMembers(FeedbackActivity instance) {
    // A null instance is rejected here, before the supertype injector gets it.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried again on every injection call.
    instance.feedback = feedbackProvider.get();
  }

  public static MembersInjector<FeedbackActivity> create(MembersInjector<ReportActivity> supertypeInjector, Provider<FeedbackModel> feedbackProvider) {
    return new FeedbackActivity$$MembersInjector(supertypeInjector, feedbackProvider);
  }
}
