package com.norvavo.android.inject;

import com.norvavo.android.model.FeedbackModel;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideFeedbackFactory implements Factory<FeedbackModel> {
  private final DaggerModule module;

  public DaggerModule$$ProvideFeedbackFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedbackModel get() {
    FeedbackModel provided = module.provideFeedback();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FeedbackModel> create(DaggerModule module) {
    return new DaggerModule$$ProvideFeedbackFactory(module);
  }
}
