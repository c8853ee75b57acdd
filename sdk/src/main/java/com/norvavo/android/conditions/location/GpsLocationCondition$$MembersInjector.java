package com.norvavo.android.conditions.location;

import android.location.LocationManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GpsLocationCondition$$MembersInjector implements MembersInjector<GpsLocationCondition> {
  private final Provider<LocationManager> locationManagerProvider;

  public GpsLocationCondition$$MembersInjector(Provider<LocationManager> locationManagerProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider fails on the first
    // injection.
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public void injectMembers(GpsLocationCondition instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Called once per injected instance, so the manager comes from the provider at that moment.
    instance.locationManager = locationManagerProvider.get();
  }

  public static MembersInjector<GpsLocationCondition> create(Provider<LocationManager> locationManagerProvider) {    return new GpsLocationCondition$$MembersInjector(locationManagerProvider);
  }
}
