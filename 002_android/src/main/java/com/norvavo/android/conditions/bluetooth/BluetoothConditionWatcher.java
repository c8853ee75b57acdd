package com.norvavo.android.conditions.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.ConditionFilters;

import javax.inject.Inject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver that reports the bonded-device list, plus the changed device with its old and new bond
 * states, whenever a bond state changes.
 */
public class BluetoothConditionWatcher extends BroadcastReceiver {
    @Inject
    Context context;

    BluetoothAdapter bluetoothAdapter;

    public BluetoothConditionWatcher() {
        super();
        // Injection must run before hook or unhook, because both use the injected context.
        DaggerInjector.get().inject(this); // setups context
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); // may be null
    }

    Set<BluetoothDevice> getBondedDevices() {
        // With no adapter an empty set is returned, so the report then lists only the changed
        // device.
        return bluetoothAdapter == null ? new HashSet<BluetoothDevice>() : bluetoothAdapter.getBondedDevices();
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            JSONArray devicesJson = new JSONArray();
            for(BluetoothDevice dev : getBondedDevices()) {
                // The changed device is skipped here and appended once at the end with its
                // transition states, so it is not listed twice.
                if (!dev.equals(bluetoothDevice)) {
                    devicesJson.put(BluetoothNetworkingCondition.describeBluetoothDeviceJson(dev));
                }
            }

            // -1 marks a missing extra, and bondStateToString turns it into "unknown".
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

            JSONObject device = copyJson(BluetoothNetworkingCondition.describeBluetoothDeviceJson(bluetoothDevice));
            JsonUtils.safePut(device, "previous-state", bondStateToString(previousBondState));
            // Overwrites the "state" that describeBluetoothDeviceJson took from the device with
            // the state carried by the broadcast.
            JsonUtils.safePut(device, "state", bondStateToString(bondState));
            devicesJson.put(device);

            JSONObject mediumJson = new JSONObject(); // medium specific conditions
            JsonUtils.safePut(mediumJson, "paired-devices", devicesJson);

            JSONObject bluetooth = new JSONObject(); // include "medium" key
            JsonUtils.safePut(bluetooth, "medium", mediumJson);

            JSONObject networking = new JSONObject(); // include "<medium>" key
            JsonUtils.safePut(networking, "bluetooth", bluetooth);

            JSONObject interfaces = new JSONObject(); // include "interfaces" key
            JsonUtils.safePut(interfaces, "interfaces", networking);

            // base condition = "networking" key + network filter
            JSONObject jsonObject = new JSONObject();
            // Resulting shape:
            // {"networking":{"interfaces":{"bluetooth":{"medium":{"paired-devices":[...]}}}}}.
            JsonUtils.safePut(jsonObject, "networking", interfaces);

            AbstractClient client = DaggerInjector.get().getAbstractClient();
            client.putCondition(jsonObject, ConditionFilters.Filter.NETWORK);
        }
    }

    public void hook() {
        context.registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    public void unhook() {
        com.norvavo.android.util.System.unregisterReceiverSafely(context, this);
    }

    private static JSONObject copyJson(JSONObject source) {
        JSONObject copy = new JSONObject();
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                copy.put(key, source.opt(key));
            } catch (JSONException e) {
                // keys and values come from a valid object, so put cannot fail here
            }
        }
        return copy;
    }

    /**
     * Any value other than the three bond constants, including the -1 default above, gives
     * "unknown".
     */
    public static String bondStateToString(int bondState) {
        switch(bondState) {
            case BluetoothDevice.BOND_NONE:
                return "none";

            case BluetoothDevice.BOND_BONDED:
                return "bonded";

            case BluetoothDevice.BOND_BONDING:
                return "bonding";

            default:
                return "unknown";
        }
    }
}
