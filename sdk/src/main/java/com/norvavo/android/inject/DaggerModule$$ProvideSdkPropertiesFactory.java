package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.common.SdkProperties;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideSdkPropertiesFactory implements Factory<SdkProperties> {
  private final DaggerModule module;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvideSdkPropertiesFactory(DaggerModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SdkProperties get() {
    SdkProperties provided = module.provideSdkProperties(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SdkProperties> create(DaggerModule module, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvideSdkPropertiesFactory(module, contextProvider);
  }
}
