package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.report.video.MediaProjectionManagerWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideMediaProjectionManagerWrapperFactory implements Factory<MediaProjectionManagerWrapper> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideMediaProjectionManagerWrapperFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaProjectionManagerWrapper get() {
    MediaProjectionManagerWrapper provided = module.provideMediaProjectionManagerWrapper(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MediaProjectionManagerWrapper> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideMediaProjectionManagerWrapperFactory(module, contextProvider);
  }
}
