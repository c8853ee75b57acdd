package com.norvavo.android.inject;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideLocationManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    LocationManager provided = module.provideLocationManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideLocationManagerFactory(module, contextProvider);
  }
}
