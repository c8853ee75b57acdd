/*
 * Fills a BluetoothConditionWatcher's injected context and manifest provider. injectMembers first
 * runs the BroadcastReceiver supertype injector on the instance, then assigns a value from each
 * provider. create is a static shortcut for the constructor.
 */
package com.norvavo.android.conditions.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.norvavo.android.conditions.ManifestProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BluetoothConditionWatcher$$MembersInjector implements MembersInjector<BluetoothConditionWatcher> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ManifestProvider> manifestProvider;

  public BluetoothConditionWatcher$$MembersInjector(MembersInjector<BroadcastReceiver> supertypeInjector, Provider<Context> contextProvider, Provider<ManifestProvider> manifestProvider) {  
    // These asserts check only when assertions are enabled at runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert manifestProvider != null;
    this.manifestProvider = manifestProvider;
  }

  @Override
  public void injectMembers(BluetoothConditionWatcher instance) {  
    // Null is rejected before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Supertype members go first, so the two fields declared on the watcher are set last.
    supertypeInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.manifestProvider = manifestProvider.get();
  }

  public static MembersInjector<BluetoothConditionWatcher> create(MembersInjector<BroadcastReceiver> supertypeInjector, Provider<Context> contextProvider, Provider<ManifestProvider> manifestProvider) {    
    return new BluetoothConditionWatcher$$MembersInjector(supertypeInjector, contextProvider, manifestProvider);
  }
}
