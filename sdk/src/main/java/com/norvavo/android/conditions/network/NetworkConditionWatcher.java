package com.norvavo.android.conditions.network;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvavo.android.conditions.bluetooth.BluetoothNetworkingCondition;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.Utils;

import org.json.JSONObject;

/**
 * Picks up connectivity and Bluetooth changes and reports said changes up Client
 */
public class NetworkConditionWatcher {

    private static final String TAG = NetworkConditionWatcher.class.getSimpleName();

    Context context;

    //TODO create unit test
    //constructor
    public NetworkConditionWatcher(Context context) {
        this.context = context;
    }

    //register listeners
    public void hook() {

        // One receiver is registered once per action. Unregistering it removes all of these
        // filters together.
        context.registerReceiver(networkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        context.registerReceiver(networkBroadcastReceiver, new IntentFilter("android.net.wifi.RSSI_CHANGED"));
        context.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
        context.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED));
        context.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        context.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        context.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

    }

    //unregister listeners
    public void unhook() {
        Utils.unregisterReceiverSafely(this.context, networkBroadcastReceiver);
    }

    //receiver
    private final BroadcastReceiver networkBroadcastReceiver = new BroadcastReceiver() {
        // onReceive runs on the main thread, so the client connection callback is handed to the
        // SDK executor.
        public void onReceive(Context context, final Intent intent) {

            final String action = intent.getAction();

            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                JSONObject jsonObject = new JSONObject();
                // Defaults to false when the extra is absent, so a missing extra is treated as
                // connected.
                boolean noConn = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

                // With no connectivity, only "active-interface": "none" is sent, without interface
                // details.
                if(noConn) {
                    LibLog.log(TAG, "Detected no connectivity.");

                    JSONObject networking = new JSONObject();
                    JsonUtils.safePut(networking, "active-interface", "none");
                    JsonUtils.safePut(jsonObject, "networking", networking);
                } else {

                    NetworkingCondition networkingCondition = new NetworkingCondition();
                    networkingCondition.acquire();

                    JsonUtils.safePut(jsonObject, "networking", networkingCondition.toJson());

                    // Only a connected network triggers onNetworkConnection. A change that is
                    // still connecting just updates the condition.
                    NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if(ni != null && ni.isConnected()) {
                        //notify the client of the new connection
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                Client client = DaggerInjector.get().getClient();
                                client.onNetworkConnection();
                            }
                        };
                        DaggerInjector.get().getSdkExecutor().execute(task);
                    }
                }

                // Both branches send {"networking": {...}} under the NETWORK filter.
                Client client = DaggerInjector.get().getClient();
                client.putCondition(jsonObject, BootstrapConfiguration.Filter.NETWORK);


            } else if(action.equals("android.net.wifi.RSSI_CHANGED")) {
                //TODO put data in Client NETWORK filter
            } else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

                // Bluetooth state changes send only networking.interfaces.bluetooth, without wifi
                // or active-interface.
                BluetoothNetworkingCondition bnc = new BluetoothNetworkingCondition();
                bnc.acquire();

                JSONObject jsonObject = new JSONObject();
                JSONObject interfaces = new JSONObject();
                JsonUtils.safePut(interfaces, "bluetooth", bnc.toJson());
                JSONObject networking = new JSONObject();
                JsonUtils.safePut(networking, "interfaces", interfaces);
                JsonUtils.safePut(jsonObject, "networking", networking);

                Client client = DaggerInjector.get().getClient();
                client.putCondition(jsonObject, BootstrapConfiguration.Filter.NETWORK);
            }
        }
    };
}
