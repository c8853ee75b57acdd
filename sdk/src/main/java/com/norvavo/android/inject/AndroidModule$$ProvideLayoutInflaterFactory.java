package com.norvavo.android.inject;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideLayoutInflaterFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    LayoutInflater provided = module.provideLayoutInflater(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LayoutInflater> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideLayoutInflaterFactory(module, contextProvider);
  }
}
