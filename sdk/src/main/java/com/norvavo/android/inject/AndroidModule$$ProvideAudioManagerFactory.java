package com.norvavo.android.inject;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideAudioManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    AudioManager provided = module.provideAudioManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AudioManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideAudioManagerFactory(module, contextProvider);
  }
}
