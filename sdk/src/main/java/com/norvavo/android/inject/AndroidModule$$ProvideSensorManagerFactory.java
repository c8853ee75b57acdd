package com.norvavo.android.inject;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideSensorManagerFactory implements Factory<SensorManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideSensorManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorManager get() {
    SensorManager provided = module.provideSensorManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SensorManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideSensorManagerFactory(module, contextProvider);
  }
}
