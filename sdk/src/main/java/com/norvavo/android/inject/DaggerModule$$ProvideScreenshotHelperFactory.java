package com.norvavo.android.inject;

import com.norvavo.android.screenshot.ScreenshotHelper;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideScreenshotHelperFactory implements Factory<ScreenshotHelper> {
  private final DaggerModule module;

  public DaggerModule$$ProvideScreenshotHelperFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScreenshotHelper get() {
    ScreenshotHelper provided = module.provideScreenshotHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ScreenshotHelper> create(DaggerModule module) {
    return new DaggerModule$$ProvideScreenshotHelperFactory(module);
  }
}
