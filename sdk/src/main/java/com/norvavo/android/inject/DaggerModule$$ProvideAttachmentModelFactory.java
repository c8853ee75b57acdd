package com.norvavo.android.inject;

import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.FeedbackModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideAttachmentModelFactory implements Factory<AbstractAttachmentModel> {
  private final DaggerModule module;
  private final Provider<BugModel> bugProvider;
  private final Provider<FeedbackModel> feedbackProvider;

  public DaggerModule$$ProvideAttachmentModelFactory(DaggerModule module, Provider<BugModel> bugProvider, Provider<FeedbackModel> feedbackProvider) {
    assert module != null;
    this.module = module;
    assert bugProvider != null;
    this.bugProvider = bugProvider;
    assert feedbackProvider != null;
    this.feedbackProvider = feedbackProvider;
  }

  @Override
  public AbstractAttachmentModel get() {
    AbstractAttachmentModel provided = module.provideAttachmentModel(bugProvider.get(), feedbackProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AbstractAttachmentModel> create(DaggerModule module, Provider<BugModel> bugProvider, Provider<FeedbackModel> feedbackProvider) {
    return new DaggerModule$$ProvideAttachmentModelFactory(module, bugProvider, feedbackProvider);
  }
}
