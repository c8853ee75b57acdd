package com.norvavo.android.conditions.location;

import android.location.LocationManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.norvavo.android.conditions.ManifestProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationConditionWatcher$$MembersInjector implements MembersInjector<LocationConditionWatcher> {
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<ManifestProvider> manifestProvider;
  private final Provider<Handler> handlerProvider;

  public LocationConditionWatcher$$MembersInjector(Provider<LocationManager> locationManagerProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ManifestProvider> manifestProvider, Provider<Handler> handlerProvider) {  
    // These asserts are checked only when assertions are enabled; otherwise a null provider fails
    // at the first injection.
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
    assert manifestProvider != null;
    this.manifestProvider = manifestProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public void injectMembers(LocationConditionWatcher instance) {    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Each provider is read once per injection, so the instance keeps the values it receives here.
    instance.locationManager = locationManagerProvider.get();
    instance.telephonyManager = telephonyManagerProvider.get();
    instance.manifestProvider = manifestProvider.get();
    instance.handler = handlerProvider.get();
  }

  public static MembersInjector<LocationConditionWatcher> create(Provider<LocationManager> locationManagerProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ManifestProvider> manifestProvider, Provider<Handler> handlerProvider) {  
    return new LocationConditionWatcher$$MembersInjector(locationManagerProvider, telephonyManagerProvider, manifestProvider, handlerProvider);
  }
}
