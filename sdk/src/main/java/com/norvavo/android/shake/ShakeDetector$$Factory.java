/*
 * Dagger factory that builds a new ShakeDetector on every get() call from a SensorManager and a
 * Configuration taken from its two providers at that moment. create() is the static way to wire
 * the providers in.
 */
package com.norvavo.android.shake;

import android.hardware.SensorManager;

import com.norvavo.android.config.Configuration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShakeDetector$$Factory implements Factory<ShakeDetector> {
  private final Provider<SensorManager> sensorManagerProvider;
  private final Provider<Configuration> configurationProvider;

  public ShakeDetector$$Factory(Provider<SensorManager> sensorManagerProvider, Provider<Configuration> configurationProvider) {
    assert sensorManagerProvider != null;
    this.sensorManagerProvider = sensorManagerProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ShakeDetector get() {
    // Providers are read in constructor argument order and nothing is cached, so each call yields
    // a separate detector with its own default listener.
    return new ShakeDetector(sensorManagerProvider.get(), configurationProvider.get());
  }

  public static Factory<ShakeDetector> create(Provider<SensorManager> sensorManagerProvider, Provider<Configuration> configurationProvider) {
    return new ShakeDetector$$Factory(sensorManagerProvider, configurationProvider);
  }
}
