package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.PasswordLoginDialog;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvidePasswordLoginDialogFactory implements Factory<PasswordLoginDialog> {
  private final DaggerModule module;
  private final Provider<Configuration> configurationProvider;
  private final Provider<Context> contextProvider;

  public DaggerModule$$ProvidePasswordLoginDialogFactory(DaggerModule module, Provider<Configuration> configurationProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PasswordLoginDialog get() {
    PasswordLoginDialog provided = module.providePasswordLoginDialog(configurationProvider.get(), contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PasswordLoginDialog> create(DaggerModule module, Provider<Configuration> configurationProvider, Provider<Context> contextProvider) {
    return new DaggerModule$$ProvidePasswordLoginDialogFactory(module, configurationProvider, contextProvider);
  }
}
