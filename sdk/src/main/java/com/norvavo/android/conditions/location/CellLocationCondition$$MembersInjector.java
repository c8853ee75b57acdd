package com.norvavo.android.conditions.location;

import android.telephony.TelephonyManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CellLocationCondition$$MembersInjector implements MembersInjector<CellLocationCondition> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public CellLocationCondition$$MembersInjector(Provider<TelephonyManager> telephonyManagerProvider) {  
    // The assert only runs when assertions are enabled. Otherwise a null provider fails later, in
    // injectMembers.
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public void injectMembers(CellLocationCondition instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // get() is called on every injection, so each instance receives whatever the provider returns
    // at that time.
    instance.telephonyManager = telephonyManagerProvider.get();
  }

  public static MembersInjector<CellLocationCondition> create(Provider<TelephonyManager> telephonyManagerProvider) {    return new CellLocationCondition$$MembersInjector(telephonyManagerProvider);
  }
}
