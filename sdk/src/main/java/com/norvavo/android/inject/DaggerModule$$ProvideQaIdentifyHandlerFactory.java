package com.norvavo.android.inject;

import com.norvavo.android.logic.IdentifyHandler;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideQaIdentifyHandlerFactory implements Factory<IdentifyHandler> {
  private final DaggerModule module;

  public DaggerModule$$ProvideQaIdentifyHandlerFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IdentifyHandler get() {
    IdentifyHandler provided = module.provideQaIdentifyHandler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IdentifyHandler> create(DaggerModule module) {
    return new DaggerModule$$ProvideQaIdentifyHandlerFactory(module);
  }
}
