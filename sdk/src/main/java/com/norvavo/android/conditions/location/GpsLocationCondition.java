package com.norvavo.android.conditions.location;

import android.location.Location;
import android.location.LocationManager;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonUtils;

import javax.inject.Inject;

import java.util.List;

import org.json.JSONObject;

/**
 * Adds GPS data to Client in the system conditions.  Can pull the last known location
 * if permissions were set correctly by the user.
 */
public class GpsLocationCondition implements ConditionModel {

    private static final String TAG = GpsLocationCondition.class.getSimpleName();

    JSONObject jsonObject = new JSONObject();
    Location location = null;

    @Inject
    LocationManager locationManager;

    /**
     * Constructor, use this once a location has been found
     */
    public GpsLocationCondition(Location location) {
        // this() runs injection first, so the manager is set even when a location is supplied.
        this();
        this.location = location;
    }

    /**
     * Call default constructor if no location data has been gathered.
     */
    public GpsLocationCondition() {
        DaggerInjector.get().inject(this);
    }

    /**
     * adds location data to system condition
     */
    void formatGeoLocation(Location loc) {

        // A null location leaves jsonObject empty, so toJson() returns an empty object.
        if (loc == null) { return; }

        JSONObject geoJson = new JSONObject();
        JsonUtils.safePut(jsonObject, "geo", geoJson);

        JsonUtils.safePut(geoJson, "latitude", loc.getLatitude());
        JsonUtils.safePut(geoJson, "longitude", loc.getLongitude());
        if (loc.hasAltitude()) {
            JsonUtils.safePut(geoJson, "altitude", loc.getAltitude());
        }

        if (loc.hasAccuracy()) {
            JSONObject accuracyJson = new JSONObject();
            float accuracy = loc.getAccuracy();
            // Location exposes a single accuracy radius, which is written as both horizontal and
            // vertical.
            JsonUtils.safePut(accuracyJson, "horizontal", accuracy);
            JsonUtils.safePut(accuracyJson, "vertical", accuracy);
            JsonUtils.safePut(geoJson, "accuracy", accuracyJson);
        }
    }

    /**
     * gets the last known location of the device
     */
    Location fetchGeoLocation() {
        // Missing location permission raises SecurityException, which is logged, and null is
        // returned.
        try {
            Location location = null;
            List<String> providers = this.locationManager.getProviders(true);

            // Walks the enabled providers from the end of the list and stops at the first cached
            // fix. For example, [passive, network, gps] tries gps first. Returns null if none has
            // a fix.
            for (int i = providers.size() - 1; i >= 0; i--) {
                location = this.locationManager.getLastKnownLocation(providers.get(i));
                if (location != null) {
                    break;
                }
            }

            return location;

        } catch (SecurityException e) {
            LibLog.log(TAG, "Permission denied for fetching last known GPS location (ACCESS_FINE_LOCATION)");
        }

        return null;
    }

    @Override
    public void acquire() {

        // Queries only when no location was supplied. Repeated calls overwrite the "geo" key.
        if(this.location == null) {
            this.location = fetchGeoLocation();
        }

        formatGeoLocation(this.location);
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}
