package com.norvavo.android.inject;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.io.File;

public final class DaggerModule$$ProvideTempFileFactory implements Factory<File> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideTempFileFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    File provided = module.provideTempFile(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<File> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideTempFileFactory(module, contextProvider);
  }
}
