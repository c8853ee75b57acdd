package com.norvavo.android.inject;

import com.norvavo.android.model.BugModel;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideBugFactory implements Factory<BugModel> {
  private final DaggerModule module;

  public DaggerModule$$ProvideBugFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BugModel get() {
    BugModel provided = module.provideBug();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BugModel> create(DaggerModule module) {
    return new DaggerModule$$ProvideBugFactory(module);
  }
}
