package com.norvavo.android.conditions.location;

import android.location.Location;
import android.location.LocationManager;

import com.norvavo.android.Applause;
import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonUtils;

import javax.inject.Inject;

import java.util.List;

import org.json.JSONObject;

/**
 * Describes one location fix: the one passed in or, failing that, the last known fix of an enabled
 * provider.
 */
public class GpsLocationCondition implements ConditionModel {

    private static final String TAG = GpsLocationCondition.class.getSimpleName();
    JSONObject jsonObject = new JSONObject();

    @Inject
    Configuration configuration;

    @Inject
    LocationManager locationManager;
    Location location = null;

    public GpsLocationCondition(Location location) {
        this();
        this.location = location;
    }

    public GpsLocationCondition() {
        DaggerInjector.get().inject(this);
    }

    void formatGeoLocation(Location loc) {
        if (loc == null) {
            return;
        }

        JSONObject geoJson = new JSONObject();
        // "geo" is added before the mode check, so every non-null fix produces it, in any mode.
        JsonUtils.safePut(jsonObject, "geo", geoJson);
        if(configuration.mode == Applause.Mode.QA) {
            JsonUtils.safePut(geoJson, "latitude", loc.getLatitude());
            JsonUtils.safePut(geoJson, "longitude", loc.getLongitude());

            if (loc.hasAltitude()) {
                JsonUtils.safePut(geoJson, "altitude", loc.getAltitude());
            }

            if (loc.hasAccuracy()) {
                JSONObject accuracyJson = new JSONObject();
                float accuracy = loc.getAccuracy();
                JsonUtils.safePut(accuracyJson, "horizontal", accuracy);
                // Location has a single accuracy value, so the same number is reported for both
                // axes.
                JsonUtils.safePut(accuracyJson, "vertical", accuracy);
                JsonUtils.safePut(geoJson, "accuracy", accuracyJson);
            }
        } else {
            // Outside QA mode coordinates are rounded to three decimals, e.g. 52.229676 * 1000
            // rounds to 52230, giving 52.23.
            double latitude = (Math.round(loc.getLatitude() * 1000)) / 1000.0;
            double longitude = (Math.round(loc.getLongitude() * 1000)) / 1000.0;

            JsonUtils.safePut(geoJson, "latitude", latitude);
            JsonUtils.safePut(geoJson, "longitude", longitude);
        }
    }  // formatGeoLocation

    Location fetchGeoLocation() {
        try {
            Location l = null;
            List<String> providers = locationManager.getProviders(true);
            // Providers are tried from the end of the list; the first non-null fix wins, and null
            // is returned if none has one.
            for (int i = providers.size() - 1; i >= 0; i--) {
                l = locationManager.getLastKnownLocation(providers.get(i));
                if (l != null) {
                    break;
                }
            }
            return l;
        } catch (SecurityException e) {
            LibLog.w(TAG, "Permission denied for fetching last known GPS location (ACCESS_FINE_LOCATION)");
            return null;
        }
    }

    @Override
    public void acquire() {
        // A location given to the constructor is kept; fetching happens only when none was given.
        if (location == null) {
            location = fetchGeoLocation();
        }
        formatGeoLocation(location);
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}
