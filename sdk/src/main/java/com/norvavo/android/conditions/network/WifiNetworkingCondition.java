package com.norvavo.android.conditions.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.protocol.JsonUtils;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Wifi interface data for NetworkingCondition. The caller must hold the ACCESS_WIFI_STATE and
 * ACCESS_NETWORK_STATE permissions.
 */
public class WifiNetworkingCondition implements ConditionModel {
    WifiManager wifiManager;
    ConnectivityManager connectivityManager;
    JSONObject jsonObject = new JSONObject();

    /**
     * Acquires at once: NetworkingCondition takes this from the injector and only reads toJson().
     */
    public WifiNetworkingCondition(WifiManager wifiManager, ConnectivityManager connectivityManager) {
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        acquire();
    }

    void fetchState() {
        String state;
        switch (wifiManager.getWifiState()) {
            case WifiManager.WIFI_STATE_ENABLED:
                state = "on";
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                state = "off";
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                state = "turning on";
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                state = "turning off";
                break;
            default:
                state = "unknown";
        }
        JsonUtils.safePut(jsonObject, "state", state);
    }

    /**
     * Connection details are added only while wifi is connected.
     */
    void fetchConnection() {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean connected = networkInfo != null && networkInfo.isConnected();
        JsonUtils.safePut(jsonObject, "connected", connected);
        if (!connected) {
            return;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return;
        }
        JsonUtils.safePut(jsonObject, "ssid", wifiInfo.getSSID());
        JsonUtils.safePut(jsonObject, "bssid", wifiInfo.getBSSID());
        JsonUtils.safePut(jsonObject, "rssi", wifiInfo.getRssi());
        JsonUtils.safePut(jsonObject, "signal-level", WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5));
        JsonUtils.safePut(jsonObject, "link-speed", wifiInfo.getLinkSpeed());
        // The address is stored little-endian, so the lowest byte is the first part.
        int ip = wifiInfo.getIpAddress();
        JsonUtils.safePut(jsonObject, "ip", String.format(Locale.US, "%d.%d.%d.%d",
                ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff));
    }

    @Override
    public void acquire() {
        // Without a wifi service the result stays empty.
        if (wifiManager == null || connectivityManager == null) {
            return;
        }
        fetchState();
        fetchConnection();
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}
