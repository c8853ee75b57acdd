package com.norvavo.android.conditions.location;

import android.Manifest;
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
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.BootstrapConfiguration;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Listens for GPS and Cell tower data changes
 */
public class LocationConditionWatcher {

    private static final String TAG = LocationConditionWatcher.class.getSimpleName();

    static final int LOCATION_MIN_UPDATE_TIME = 300;

    @Inject LocationManager locationManager;
    @Inject TelephonyManager telephonyManager;
    @Inject ManifestProvider manifestProvider;
    @Inject Handler handler;

    //TODO: create unit test
    public LocationConditionWatcher() {
        DaggerInjector.get().inject(this);
    }

    /**
     * Starts network/GPS and cell listening. unhook() removes both listeners.
     */
    public void hook() {

        // Posted rather than run inline. requestLocationUpdates without a Looper argument needs a
        // Looper on the calling thread, and the handler's thread supplies one.
        this.handler.post(this.registerRunnable);

        // Cell updates are gated on coarse permission only.
        if (this.manifestProvider.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            this.telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION);
        } else {
            LibLog.log(TAG, "Permission denied for requesting cell location updates (ACCESS_COARSE_LOCATION)");
        }
    }

    /**
     * only request location updates we have a provider that supports location
     * and we have permissions
     */
    Runnable registerRunnable = new Runnable() {
        @Override
        public void run() {

            // Both providers require fine permission. A provider qualifies if the manager knows it
            // at all, even while it is disabled.
            if (LocationConditionWatcher.this.manifestProvider.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasProvider(LocationManager.NETWORK_PROVIDER)) {

                // 300000 ms is five minutes between updates, with no minimum distance.
                LocationConditionWatcher.this.locationManager.requestLocationUpdates(
                                    LocationManager.NETWORK_PROVIDER,
                                    300000L,
                                    0,
                                    LocationConditionWatcher.this.locationListener);

            } else {

                LibLog.log(TAG, "network Permission denied for requesting location updates " +
                        "(ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION)");

            }


            if (hasProvider(LocationManager.GPS_PROVIDER) && LocationConditionWatcher.this.manifestProvider.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {

                LocationConditionWatcher.this.locationManager.requestLocationUpdates(
                                                LocationManager.GPS_PROVIDER,
                                                300000L,
                                                0,
                                                locationListener);

            } else {

                LibLog.log(TAG, "gps Permission denied for requesting location updates " +
                        "(ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION)");

            }
        }
    };

    /**
     * check if the location manager knows the given provider
     */
    boolean hasProvider(String providerName) {
        // getAllProviders includes disabled providers, so registration can happen before the user
        // turns a provider on.
        return this.locationManager.getAllProviders().contains(providerName);
    }

    public void unhook() {
        // The listeners are final fields, so the same instances registered in hook() are the ones
        // removed here.
        this.locationManager.removeUpdates(locationListener);
        this.telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * package the location condition details to be sent through the Client
     */
    void sendLocation(ConditionModel locationCondition) {

        // Wraps either payload ("geo" or "cell") as {"location": {...}} and reports it under the
        // LOCATION filter.
        JSONObject jsonObject = new JSONObject();

        JsonUtils.safePut(jsonObject, "location", locationCondition.toJson());

        Client client = DaggerInjector.get().getClient();

        //TODO: add helper function in client
        client.putCondition(jsonObject, BootstrapConfiguration.Filter.LOCATION);

    }

    //listen for gps location changes
    final LocationListener locationListener = new LocationListener() {

        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }

        @Override
        public void onLocationChanged(Location location) {

            // A fresh condition per fix, so keys from an earlier fix never carry over.
            ConditionModel locationCondition = new GpsLocationCondition(location);

            locationCondition.acquire();

            sendLocation(locationCondition);
        }
    };

    //listen for cell location changes
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCellLocationChanged(CellLocation location) {

            // Passing the delivered location means acquire() formats it without querying
            // TelephonyManager.
            ConditionModel locationCondition = new CellLocationCondition(location);

            locationCondition.acquire();

            sendLocation(locationCondition);
        }
    };

}
