package com.norvavo.android.inject;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideTelephonyManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    TelephonyManager provided = module.provideTelephonyManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TelephonyManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideTelephonyManagerFactory(module, contextProvider);
  }
}
