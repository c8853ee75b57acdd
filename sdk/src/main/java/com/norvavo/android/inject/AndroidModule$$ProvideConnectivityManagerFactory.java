package com.norvavo.android.inject;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideConnectivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    ConnectivityManager provided = module.provideConnectivityManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConnectivityManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideConnectivityManagerFactory(module, contextProvider);
  }
}
