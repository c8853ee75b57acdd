/*
 * Dagger members injector for ShakePlugin. It first runs the injector for Plugin.SimplePluginImpl
 * on the instance, then sets the sensorManager and configuration fields from their providers.
 * create() builds it from those three collaborators.
 */
package com.norvavo.android.shake;

import android.hardware.SensorManager;

import com.norvavo.android.Plugin;
import com.norvavo.android.config.Configuration;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShakePlugin$$MembersInjector implements MembersInjector<ShakePlugin> {
  private final MembersInjector<Plugin.SimplePluginImpl> supertypeInjector;
  private final Provider<SensorManager> sensorManagerProvider;
  private final Provider<Configuration> configurationProvider;

  public ShakePlugin$$MembersInjector(MembersInjector<Plugin.SimplePluginImpl> supertypeInjector, Provider<SensorManager> sensorManagerProvider, Provider<Configuration> configurationProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sensorManagerProvider != null;
    this.sensorManagerProvider = sensorManagerProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public void injectMembers(ShakePlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Inherited fields are injected first, so the plugin's own fields are set on an instance whose
    // superclass injections are already in place. A null instance has already failed with
    // NullPointerException.
    supertypeInjector.injectMembers(instance);
    instance.sensorManager = sensorManagerProvider.get();
    instance.configuration = configurationProvider.get();
  }

  public static MembersInjector<ShakePlugin> create(MembersInjector<Plugin.SimplePluginImpl> supertypeInjector, Provider<SensorManager> sensorManagerProvider, Provider<Configuration> configurationProvider) {
    return new ShakePlugin$$MembersInjector(supertypeInjector, sensorManagerProvider, configurationProvider);
  }
}
