/*
 * Gathers the default Bluetooth adapter's name, address, state, scan mode and bonded devices into
 * one JSON object. The constructor nests mediumJson under medium in jsonObject, so later writes to
 * mediumJson appear in what toJson returns. acquire fills both objects and does nothing when there
 * is no adapter. describeBluetoothDeviceJson also serves BluetoothConditionWatcher for single
 * devices, and isTurnedOn reads the state that acquire wrote.
 */
package com.norvavo.android.conditions.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BluetoothNetworkingCondition implements ConditionModel {
    BluetoothAdapter bluetoothAdapter;
    JSONObject jsonObject = new JSONObject();
    JSONObject mediumJson = new JSONObject();

    public BluetoothNetworkingCondition() {
        // Gives a thread that has no Looper one before the adapter is fetched; a thread that
        // already has one is left as is.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Inserted by reference before any data, so the fetches that write mediumJson later need
        // not add it again.
        JsonUtils.safePut(jsonObject, "medium", mediumJson);
    }

    public static JSONObject describeBluetoothDeviceJson(BluetoothDevice dev) {
        // Returning NULL here means the class mapper, which throws on null, is only built for a
        // device with a class.
        if (dev == null || dev.getBluetoothClass() == null) {
            return NULL;
        }

        BluetoothClass bluetoothClass = dev.getBluetoothClass();
        JSONObject obj = new JSONObject();
        // The device's current bond state, using the same names the watcher uses.
        JsonUtils.safePut(obj, "state", BluetoothConditionWatcher.bondStateToString(dev.getBondState()));
        JsonUtils.safePut(obj, "name", dev.getName());
        JsonUtils.safePut(obj, "mac", dev.getAddress());

        BluetoothDeviceClassMapper bdcm = new BluetoothDeviceClassMapper(bluetoothClass);

        JSONObject classJson = new JSONObject();
        // classJson is attached before it is filled; since the reference is stored, the major and
        // minor entries still appear.
        JsonUtils.safePut(obj, "class", classJson);
        JsonUtils.safePut(classJson, "major", bdcm.getMajorClass());
        JsonUtils.safePut(classJson, "minor", bdcm.getMinorClass());

        return obj;
    }

    void fetchDeviceName() {
        try {
            // A null pointer raised inside this call is swallowed, and device-name is then left
            // out.
            JsonUtils.safePut(mediumJson, "device-name", bluetoothAdapter.getName());
        } catch (NullPointerException e) {

        }
    }

    void fetchMacAddress() {
        // mac and state go on the outer object, while device-name, availability and paired-devices
        // go under medium.
        JsonUtils.safePut(jsonObject, "mac", bluetoothAdapter.getAddress());
    }

    void fetchAdapterState() {
        String state;
        switch (bluetoothAdapter.getState()) {
            case BluetoothAdapter.STATE_ON:
                state = "on";
                break;
            case BluetoothAdapter.STATE_OFF:
                state = "off";
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                state = "turning on";
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                state = "turning off";
                break;
            default:
                state = "unknown";
        }
        JsonUtils.safePut(jsonObject, "state", state);
    }

    void fetchAvailability() {
        String availability;
        // SCAN_MODE_CONNECTABLE_DISCOVERABLE is reported as discoverable, and unlisted modes as
        // unknown.
        switch (bluetoothAdapter.getScanMode()) {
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
                break;
        }
        JsonUtils.safePut(mediumJson, "availability", availability);
    }

    void fetchPairedDevices() {
        JSONArray devicesJson = new JSONArray();

        for (BluetoothDevice dev : bluetoothAdapter.getBondedDevices()) {
            devicesJson.put(BluetoothNetworkingCondition.describeBluetoothDeviceJson(dev));
        }

        JsonUtils.safePut(mediumJson, "paired-devices", devicesJson);
    }

    @Override
    public void acquire() {
        // Without a default adapter nothing is added, so toJson returns only the empty medium
        // object.
        if (bluetoothAdapter == null) {
            return;
        }
        fetchDeviceName();
        fetchMacAddress();
        fetchAdapterState();
        fetchAvailability();
        fetchPairedDevices();
    }

    public boolean isTurnedOn() {
        // Before acquire, or when there is no adapter, no state key exists and the unknown default
        // makes this false.
        String state = jsonObject.optString("state", "unknown");
        return state.equals("on");
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}
