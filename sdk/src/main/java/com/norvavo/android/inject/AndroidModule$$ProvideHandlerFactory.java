package com.norvavo.android.inject;

import android.os.Handler;

import dagger.internal.Factory;

public final class AndroidModule$$ProvideHandlerFactory implements Factory<Handler> {
  private final AndroidModule module;

  public AndroidModule$$ProvideHandlerFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {
    Handler provided = module.provideHandler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Handler> create(AndroidModule module) {
    return new AndroidModule$$ProvideHandlerFactory(module);
  }
}
