package com.norvavo.android.conditions.location;

import android.location.LocationManager;

import com.norvavo.android.config.Configuration;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the configuration and location manager of a GpsLocationCondition; fetchGeoLocation and
 * formatGeoLocation rely on both.
 */
public final class GpsLocationCondition$$MembersInjector implements MembersInjector<GpsLocationCondition> {
  private final Provider<Configuration> configurationProvider;
  private final Provider<LocationManager> locationManagerProvider;

  public GpsLocationCondition$$MembersInjector(Provider<Configuration> configurationProvider, Provider<LocationManager> locationManagerProvider) {  
    // These asserts are checked only when assertions are enabled, so a null provider may otherwise
    // surface at injection time.
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public void injectMembers(GpsLocationCondition instance) {    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.configuration = configurationProvider.get();
    instance.locationManager = locationManagerProvider.get();
  }

  public static MembersInjector<GpsLocationCondition> create(Provider<Configuration> configurationProvider, Provider<LocationManager> locationManagerProvider) {  
    return new GpsLocationCondition$$MembersInjector(configurationProvider, locationManagerProvider);
  }
}
