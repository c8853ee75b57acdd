package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.protocol.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideApiInterfaceFactory implements Factory<ApiInterface> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideApiInterfaceFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiInterface get() {
    ApiInterface provided = module.provideApiInterface(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiInterface> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideApiInterfaceFactory(module, contextProvider);
  }
}
