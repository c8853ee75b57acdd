package com.norvavo.android.conditions.network;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.net.NetworkInfo;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.conditions.bluetooth.BluetoothNetworkingCondition;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonUtils;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Gets network data for Client in the system conditions.
 * This data requires permissions from the user so not all
 * of it is guaranteed.
 */
public class NetworkingCondition implements ConditionModel {

    JSONObject jsonObject = new JSONObject();
    /**
     * Filled by the fetch methods and attached under "interfaces" at the end of acquire().
     */
    JSONObject interfacesJson = new JSONObject();

    @Inject
    ManifestProvider manifestProvider;

    BluetoothAdapter bluetoothAdapter;

    public NetworkingCondition() {
        DaggerInjector.get().inject(this);
        // Null on devices without Bluetooth, in which case fetchBluetoothInterfaceInfo skips it.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Gathers info from wifi interface
     */
    void fetchWifiInterfaceInfo() {

        // Wifi details require both the wifi state and network state permissions.
        if(this.manifestProvider.hasPermission(Manifest.permission.ACCESS_WIFI_STATE) &&
            this.manifestProvider.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
                // Taken from the injector rather than built here, and not acquired in this method.
                WifiNetworkingCondition wnc = DaggerInjector.get().getWifiNetworkCondition();
                JsonUtils.safePut(interfacesJson, "wifi", wnc.toJson());
            } else {
                LibLog.log("Permission denied for reading network state (ACCESS_WIFI_STATE)");
        }
    }

    /**
     * Gathers info from bluetooth interface
     */
    void fetchBluetoothInterfaceInfo() {

        if(this.manifestProvider.hasPermission(Manifest.permission.BLUETOOTH) && bluetoothAdapter != null) {
            BluetoothNetworkingCondition bnc = new BluetoothNetworkingCondition();
            bnc.acquire();
            JsonUtils.safePut(interfacesJson, "bluetooth", bnc.toJson());
        } else {
            LibLog.log("Permission denied for reading Bluetooth (BLUETOOTH)");
        }
    }

    /**
     * adds active interface type, if any, to the system conditions
     */
    void fetchActiveInterface() {

        if(this.manifestProvider.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {

            NetworkInfo netInfo = DaggerInjector.get().getConnectivityManager().getActiveNetworkInfo();
            if (netInfo != null) {
                // The type name is lowercased, e.g. "WIFI" becomes "wifi". With no active network
                // the key is omitted.
                JsonUtils.safePut(jsonObject, "active-interface", netInfo.getTypeName().toLowerCase());
            }
        }
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }

    @Override
    public void acquire() {

        fetchWifiInterfaceInfo();
        fetchBluetoothInterfaceInfo();
        fetchActiveInterface();

        // "interfaces" is always present after acquire(), and is empty when no permission allows
        // any interface.
        JsonUtils.safePut(jsonObject, "interfaces", interfacesJson);
    }

}
