package com.norvavo.android.inject;

import android.nfc.NfcManager;

import com.norvavo.android.conditions.nfc.NfcAdapterInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideNfcAdapterInterfaceFactory implements Factory<NfcAdapterInterface> {
  private final DaggerModule module;
  private final Provider<NfcManager> nfcManagerProvider;

  public DaggerModule$$ProvideNfcAdapterInterfaceFactory(DaggerModule module, Provider<NfcManager> nfcManagerProvider) {
    assert module != null;
    this.module = module;
    assert nfcManagerProvider != null;
    this.nfcManagerProvider = nfcManagerProvider;
  }

  @Override
  public NfcAdapterInterface get() {
    NfcAdapterInterface provided = module.provideNfcAdapterInterface(nfcManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NfcAdapterInterface> create(DaggerModule module, Provider<NfcManager> nfcManagerProvider) {
    return new DaggerModule$$ProvideNfcAdapterInterfaceFactory(module, nfcManagerProvider);
  }
}
