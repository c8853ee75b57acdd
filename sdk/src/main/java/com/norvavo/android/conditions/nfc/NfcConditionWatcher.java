/*
 * Listens for NFC adapter state-change broadcasts and forwards each one to the injected client as
 * a system condition. One NfcCondition is created per watcher and reused, so its JSON object is
 * updated in place and the same object is sent on every event. Broadcasts arrive only after hook()
 * registers the receiver with the stored context, and unhook() removes that registration through a
 * utility.
 */
package com.norvavo.android.conditions.nfc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.Utils;

import org.json.JSONObject;

/**
 * Watcher for NFC condition events.
 */
public class NfcConditionWatcher extends BroadcastReceiver {
    /** Application context that allows for receiver hooking */
    Context context;
    /** The condition that this watcher has created */
    NfcCondition nfcCondition;

    /** Construct with context */
    public NfcConditionWatcher(Context context) {
        this.context = context;
        nfcCondition = new NfcCondition();
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        String action = intent.getAction();
        if (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(action)) {
            // The intent must be set before acquire so that the broadcast's transitional state,
            // such as turning on, replaces the coarse enabled/disabled value.
            nfcCondition.setAdapterIntent(intent);
            nfcCondition.acquire();
            JSONObject nfcJson = new JSONObject();
            JsonUtils.safePut(nfcJson, "nfc", nfcCondition.toJson());

            JSONObject systemJson = new JSONObject();
            // The result is nested as {"system": {"nfc": {...}}} to match the SYSTEM filter.
            JsonUtils.safePut(systemJson, "system", nfcJson);

            Client client = DaggerInjector.get().getClient();
            client.putCondition(systemJson, BootstrapConfiguration.Filter.SYSTEM);
        }
    }

    /** Hook this watched broadcast receiver with Android context */
    public void hook() {
        context.registerReceiver(this, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
    }

    /** Unhook this broadcast receiver */
    public void unhook() {
        Utils.unregisterReceiverSafely(context, this);
    }
}
