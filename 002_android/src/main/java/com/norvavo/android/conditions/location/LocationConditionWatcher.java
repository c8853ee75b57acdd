package com.norvavo.android.conditions.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.ConditionFilters;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Between hook and unhook, sends a location condition for each location fix and each cell location
 * update.
 */
public class LocationConditionWatcher {

    private static final String TAG = LocationConditionWatcher.class.getSimpleName();

    /**
     * Multiplied by 1000 where used, so 300 s becomes 300000 ms between updates.
     */
    static final int LOCATION_MIN_UPDATE_TIME = 300; // 5 minutes, in seconds
    @Inject
    LocationManager locationManager;

    @Inject
    TelephonyManager telephonyManager;

    @Inject
    ManifestProvider manifestProvider;

    @Inject
    Handler handler;

    public LocationConditionWatcher() {
        DaggerInjector.get().inject(this);
    }

    public void hook() {
        // location updates are registered on the handler's thread
        handler.post(registerRunnable);

        // Cell updates are registered on the calling thread, and only with coarse location
        // permission.
        if (manifestProvider.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION);
        } else {
            LibLog.w(TAG, "Permission denied for requesting cell location updates (ACCESS_COARSE_LOCATION)");
        }
    }

    Runnable registerRunnable = new Runnable() {
        @Override
        public void run() {
            // Each provider needs ACCESS_FINE_LOCATION and must exist on the device; they are
            // checked separately, so one can be registered without the other.
            if (manifestProvider.hasPermission("android.permission.ACCESS_FINE_LOCATION") && hasProvider(LocationManager.NETWORK_PROVIDER)) {
                // A minimum distance of 0 means updates are limited by time only.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        LOCATION_MIN_UPDATE_TIME * 1000L, 0.0f, locationListener);
            } else {
                LibLog.w(TAG, "network Permission denied for requesting location updates (ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION)");
            }
            if (hasProvider(LocationManager.GPS_PROVIDER) && manifestProvider.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        LOCATION_MIN_UPDATE_TIME * 1000L, 0.0f, locationListener);
            } else {
                LibLog.w(TAG, "gps Permission denied for requesting location updates (ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION)");
            }

        }
    };

    boolean hasProvider(String provider) {
        // getAllProviders includes disabled providers, so a disabled provider still gets
        // registered.
        return locationManager.getAllProviders().contains(provider);
    }

    public void unhook() {
        // Both providers share this listener, so one call removes both registrations.
        locationManager.removeUpdates(locationListener);
        // LISTEN_NONE stops all callbacks to this phone state listener.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

    }

    void sendLocation(ConditionModel locationCondition) {
        JSONObject jsonObject = new JSONObject();
        // Payload shape: {"location": <condition json>}, sent under the LOCATION filter.
        JsonUtils.safePut(jsonObject, "location", locationCondition.toJson());
        AbstractClient client = DaggerInjector.get().getAbstractClient();
        client.putCondition(jsonObject, ConditionFilters.Filter.LOCATION);
    }

    final LocationListener locationListener = new LocationListener() {
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }

        public void onLocationChanged(Location location) {
            // Each fix gets a new condition object, so nothing from earlier fixes is carried over.
            ConditionModel locationCondition = new GpsLocationCondition(location);
            // if need preprocess location -- override acquire and preprocess
            locationCondition.acquire();
            sendLocation(locationCondition);
        }
    }; // final LocationListener

    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {

        public void onCellLocationChanged(CellLocation location) {
            // A null location here makes acquire fetch the current one from the telephony manager.
            ConditionModel locationCondition = new CellLocationCondition(location);
            // if need preprocess location -- override acquire and preprocess
            locationCondition.acquire();
            sendLocation(locationCondition);
        }
    };
}
