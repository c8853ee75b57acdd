package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.util.AnimationLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideAnimationLoaderFactory implements Factory<AnimationLoader> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideAnimationLoaderFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnimationLoader get() {
    AnimationLoader provided = module.provideAnimationLoader(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnimationLoader> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideAnimationLoaderFactory(module, contextProvider);
  }
}
