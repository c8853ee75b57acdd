package com.norvavo.android.inject;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidModule$$ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule$$ProvidePackageManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    PackageManager provided = module.providePackageManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PackageManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule$$ProvidePackageManagerFactory(module, contextProvider);
  }
}
