/*
 * Reports Bluetooth pairing changes to the Client as a network condition. The constructor injects
 * the context and manifest provider, then takes the default adapter only if the manifest provider
 * reports the BLUETOOTH permission. On each bond-state broadcast, onReceive lists the other bonded
 * devices plus the changed device with its previous and new state. It nests that list under
 * networking, interfaces, bluetooth and medium, and sends it. hook registers for bond changes and
 * unhook unregisters.
 */
package com.norvavo.android.conditions.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.Utils;

import javax.inject.Inject;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class BluetoothConditionWatcher extends BroadcastReceiver {

    @Inject
    ManifestProvider manifestProvider;
    @Inject
    Context context;

    BluetoothAdapter bluetoothAdapter;

    public BluetoothConditionWatcher() {
        // Injection must run first because the permission check below reads manifestProvider.
        DaggerInjector.get().inject(this);

        if (manifestProvider.hasPermission(Manifest.permission.BLUETOOTH)) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            // A null adapter is what makes getBondedDevices return an empty set.
            bluetoothAdapter = null;
        }
    }

    /**
     * Bluetooth requires an android.permission.BLUETOOTH permission, if it is missing this method
     * will return an empty set instead of throwing an exception.
     *
     * @return set of BluetoothDevice present
     */
    Set<BluetoothDevice> getBondedDevices() {
        if (bluetoothAdapter == null) {
            return new HashSet<BluetoothDevice>();
        }
        return bluetoothAdapter.getBondedDevices();
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            JSONArray devicesJson = new JSONArray();

            for (BluetoothDevice dev : getBondedDevices()) {
                // The changed device is skipped here and appended once at the end with its state
                // transition, so it is not listed twice; a missing device extra matches nothing.
                if (!dev.equals(bluetoothDevice)) {
                    devicesJson.put(BluetoothNetworkingCondition.describeBluetoothDeviceJson(dev));
                }
            }

            // A missing state extra yields -1, which bondStateToString reports as unknown.
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

            JSONObject device = BluetoothNetworkingCondition.describeBluetoothDeviceJson(bluetoothDevice);
            // The shared NULL object must not be filled, so a device without a class gets an
            // object of its own.
            if (device == BluetoothNetworkingCondition.NULL) {
                device = new JSONObject();
            }
            JsonUtils.safePut(device, "previous-state", bondStateToString(previousBondState));
            // This overwrites the state that describeBluetoothDeviceJson read from the device with
            // the new state carried by the intent.
            JsonUtils.safePut(device, "state", bondStateToString(bondState));

            // The changed device is always the last element of the array.
            devicesJson.put(device);

            JSONObject mediumJson = new JSONObject();
            JsonUtils.safePut(mediumJson, "paired-devices", devicesJson);

            JSONObject bluetooth = new JSONObject();
            JsonUtils.safePut(bluetooth, "medium", mediumJson);

            JSONObject networking = new JSONObject();
            JsonUtils.safePut(networking, "bluetooth", bluetooth);

            JSONObject interfaces = new JSONObject();
            JsonUtils.safePut(interfaces, "interfaces", networking);

            JSONObject jsonObject = new JSONObject();
            JsonUtils.safePut(jsonObject, "networking", interfaces);

            Client client = DaggerInjector.get()
                    .getClient();
            client.putCondition(jsonObject, BootstrapConfiguration.Filter.NETWORK);
        }
    }

    public void hook() {
        context.registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    public void unhook() {
        Utils.unregisterReceiverSafely(context, this);
    }

    /**
     * Maps the three BluetoothDevice bond constants to names; any other value, including the -1
     * default for a missing extra, becomes unknown. BluetoothNetworkingCondition uses it too.
     */
    public static String bondStateToString(int bondState) {
        switch (bondState) {
            case BluetoothDevice.BOND_BONDED:
                return "bonded";
            case BluetoothDevice.BOND_BONDING:
                return "bonding";
            case BluetoothDevice.BOND_NONE:
                return "none";
            default:
                return "unknown";
        }
    }
}
