package com.norvavo.android.inject;

import android.content.Context;
import android.view.WindowManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideWindowManagerFactory implements Factory<WindowManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideWindowManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WindowManager get() {
    WindowManager provided = module.provideWindowManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WindowManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideWindowManagerFactory(module, contextProvider);
  }
}
