package com.norvavo.android.inject;

import android.content.Context;
import android.nfc.NfcManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvideNfcMangerFactory implements Factory<NfcManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvideNfcMangerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NfcManager get() {
    NfcManager provided = module.provideNfcManger(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NfcManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvideNfcMangerFactory(module, contextProvider);
  }
}
