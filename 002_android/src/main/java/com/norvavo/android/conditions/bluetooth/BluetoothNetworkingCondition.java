package com.norvavo.android.conditions.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.device.BluetoothDeviceClassMapper;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Snapshot of the local Bluetooth adapter: name, address, state, scan mode and bonded devices,
 * filled in by acquire.
 */
public class BluetoothNetworkingCondition implements ConditionModel {
    /**
     * mediumJson sits under "medium" of jsonObject, so entries put into it later still appear in
     * toJson output.
     */
    JSONObject jsonObject = new JSONObject(), mediumJson = new JSONObject();

    BluetoothAdapter bluetoothAdapter;

    public BluetoothNetworkingCondition() {
        // Looper.prepare throws if this thread already has a looper, so it is called only when
        // none exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); // may be null
        JsonUtils.safePut(jsonObject, "medium", mediumJson);
    }

    public static JSONObject describeBluetoothDeviceJson(BluetoothDevice dev) {
        // Devices without a Bluetooth class are described by NULL rather than by a partial object.
        if (dev == null || dev.getBluetoothClass() == null) {
            return NULL;
        }

        BluetoothClass bluetoothClass = dev.getBluetoothClass();
        JSONObject obj = new JSONObject();

        JsonUtils.safePut(obj, "state", BluetoothConditionWatcher.bondStateToString(dev.getBondState()));
        JsonUtils.safePut(obj, "name", dev.getName());
        JsonUtils.safePut(obj, "mac", dev.getAddress());

        BluetoothDeviceClassMapper bdcm = new BluetoothDeviceClassMapper(bluetoothClass);
        JSONObject classJson = new JSONObject();
        JsonUtils.safePut(obj, "class", classJson);

        JsonUtils.safePut(classJson, "major", bdcm.getMajorClass());
        JsonUtils.safePut(classJson, "minor", bdcm.getMinorClass());
        return obj;
    } // describeBluetoothDeviceJson

    void fetchDeviceName() {
        try {
            // A NullPointerException while reading the name leaves "device-name" out without
            // stopping acquire.
            JsonUtils.safePut(mediumJson, "device-name", bluetoothAdapter.getName());
        } catch(NullPointerException e) {
            // the device name is left out
        }
    }

    void fetchMacAddress() {
        // Unlike the device name, the address goes on the top level next to "state", not under
        // "medium".
        JsonUtils.safePut(jsonObject, "mac", bluetoothAdapter.getAddress());
    }

    void fetchAdapterState() {
        String state;
        switch(bluetoothAdapter.getState()) {
            case BluetoothAdapter.STATE_OFF:
                state = "off";
                break;

            case BluetoothAdapter.STATE_ON:
                state = "on";
                break;

            case BluetoothAdapter.STATE_TURNING_OFF:
                state = "turning off";
                break;

            case BluetoothAdapter.STATE_TURNING_ON:
                state = "turning on";
                break;

            default:
                state = "unknown";
        }

        // isTurnedOn reads this key, so before acquire, or without an adapter, it returns false.
        JsonUtils.safePut(jsonObject, "state", state);
    } // fetchAdapterState

    void fetchAvailability() {
        String availability;
        switch(bluetoothAdapter.getScanMode()) {
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE:
                availability = "connectable";
                break;

            case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE:
                availability = "discoverable";
                break;

            case BluetoothAdapter.SCAN_MODE_NONE:
                availability = "none";
                break;

            default:
                availability = "unknown";
        }

        JsonUtils.safePut(mediumJson, "availability", availability);
    }

    void fetchPairedDevices() {
        JSONArray devicesJson = new JSONArray();
        for(BluetoothDevice dev : bluetoothAdapter.getBondedDevices()) {
            devicesJson.put(describeBluetoothDeviceJson(dev));
        }

        JsonUtils.safePut(mediumJson, "paired-devices", devicesJson);
    }

    @Override
    public void acquire() {
        // Without an adapter nothing is fetched, and toJson holds only an empty "medium".
        if (bluetoothAdapter == null) {
            // device has no Bluetooth Adapter
            return;
        }

        // Only fetchDeviceName catches exceptions; if a later step throws, acquire stops and the
        // remaining keys stay unset.
        fetchDeviceName();
        fetchMacAddress();
        fetchAdapterState();
        fetchAvailability();
        fetchPairedDevices();
    }

    public boolean isTurnedOn() {
        String state = jsonObject.optString("state", "unknown");
        return state.equals("on");
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}
