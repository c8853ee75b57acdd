package com.norvavo.android.inject;

import android.view.WindowManager;

import com.norvavo.android.util.monitor.WindowManagerWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideWindowManagerWrapperFactory implements Factory<WindowManagerWrapper> {
  private final DaggerModule module;
  private final Provider<WindowManager> windowManagerProvider;

  public DaggerModule$$ProvideWindowManagerWrapperFactory(DaggerModule module, Provider<WindowManager> windowManagerProvider) {
    assert module != null;
    this.module = module;
    assert windowManagerProvider != null;
    this.windowManagerProvider = windowManagerProvider;
  }

  @Override
  public WindowManagerWrapper get() {
    WindowManagerWrapper provided = module.provideWindowManagerWrapper(windowManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WindowManagerWrapper> create(DaggerModule module, Provider<WindowManager> windowManagerProvider) {
    return new DaggerModule$$ProvideWindowManagerWrapperFactory(module, windowManagerProvider);
  }
}
