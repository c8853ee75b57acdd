package com.norvavo.android.inject;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideContentResolverFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    ContentResolver provided = module.provideContentResolver(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentResolver> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideContentResolverFactory(module, contextProvider);
  }
}
