package com.norvavo.android.inject;

import android.content.Context;

import dagger.internal.Factory;

public final class AndroidModule$$ProvideContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule$$ProvideContextFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AndroidModule module) {
    return new AndroidModule$$ProvideContextFactory(module);
  }
}
