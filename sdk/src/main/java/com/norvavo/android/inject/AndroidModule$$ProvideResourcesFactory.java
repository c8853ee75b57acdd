package com.norvavo.android.inject;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideResourcesFactory implements Factory<Resources> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideResourcesFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    Resources provided = module.provideResources(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Resources> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideResourcesFactory(module, contextProvider);
  }
}
