package com.norvavo.android.inject;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideWifiManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    WifiManager provided = module.provideWifiManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WifiManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideWifiManagerFactory(module, contextProvider);
  }
}
