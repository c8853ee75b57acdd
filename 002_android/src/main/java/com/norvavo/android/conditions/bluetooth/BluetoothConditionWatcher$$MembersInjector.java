package com.norvavo.android.conditions.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BluetoothConditionWatcher$$MembersInjector implements MembersInjector<BluetoothConditionWatcher> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<Context> contextProvider;

  public BluetoothConditionWatcher$$MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector, Provider<Context> contextProvider) {  
    // These asserts are checked only when assertions are enabled; otherwise a null provider fails
    // later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(BluetoothConditionWatcher instance) {    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.context = contextProvider.get();
  }

  public static MembersInjector<BluetoothConditionWatcher> create(
      MembersInjector<BroadcastReceiver> supertypeInjector, Provider<Context> contextProvider) {  
    return new BluetoothConditionWatcher$$MembersInjector(supertypeInjector, contextProvider);
  }
}
