package com.norvavo.android.inject;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.hardware.HardwareProxy;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideHardwareProxyFactory implements Factory<HardwareProxy> {
  private final DaggerModule module;
  private final Provider<PackageManager> packageManagerProvider;
  private final Provider<WindowManager> windowManagerProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  private final Provider<ManifestProvider> manifestProviderProvider;

  public DaggerModule$$ProvideHardwareProxyFactory(DaggerModule module, Provider<PackageManager> packageManagerProvider, Provider<WindowManager> windowManagerProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ManifestProvider> manifestProviderProvider) {
    assert module != null;
    this.module = module;
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
    assert windowManagerProvider != null;
    this.windowManagerProvider = windowManagerProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
    assert manifestProviderProvider != null;
    this.manifestProviderProvider = manifestProviderProvider;
  }

  @Override
  public HardwareProxy get() {
    HardwareProxy provided = module.provideHardwareProxy(packageManagerProvider.get(), windowManagerProvider.get(), connectivityManagerProvider.get(), manifestProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HardwareProxy> create(DaggerModule module, Provider<PackageManager> packageManagerProvider, Provider<WindowManager> windowManagerProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ManifestProvider> manifestProviderProvider) {
    return new DaggerModule$$ProvideHardwareProxyFactory(module, packageManagerProvider, windowManagerProvider, connectivityManagerProvider, manifestProviderProvider);
  }
}
