package com.norvavo.android.conditions.location;

import android.telephony.TelephonyManager;

import com.norvavo.android.config.Configuration;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the telephony manager and configuration of a CellLocationCondition; fetchCellLocation and
 * formatCellLocation rely on both.
 */
public final class CellLocationCondition$$MembersInjector implements MembersInjector<CellLocationCondition> {
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<Configuration> configurationProvider;

  public CellLocationCondition$$MembersInjector(Provider<TelephonyManager> telephonyManagerProvider, Provider<Configuration> configurationProvider) {  
    // These asserts are checked only when assertions are enabled, so a null provider may otherwise
    // surface at injection time.
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public void injectMembers(CellLocationCondition instance) {    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.telephonyManager = telephonyManagerProvider.get();
    instance.configuration = configurationProvider.get();
  }

  public static MembersInjector<CellLocationCondition> create(Provider<TelephonyManager> telephonyManagerProvider, Provider<Configuration> configurationProvider) {  
    return new CellLocationCondition$$MembersInjector(telephonyManagerProvider, configurationProvider);
  }
}
