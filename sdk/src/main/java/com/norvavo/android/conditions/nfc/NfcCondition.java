package com.norvavo.android.conditions.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * Condition representing the android NFC state
 */
public class NfcCondition implements ConditionModel {
    /** Interface to give us access to a configured NFC adapter */
    NfcAdapterInterface adapter;
    /** Intent sent by the system on state change. Used to get more detailed state info. */
    Intent adapterIntent = null;
    /** JSON representing this condition */
    JSONObject json = new JSONObject();

    /** Construct NFC condition */
    public NfcCondition() {
        adapter = DaggerInjector.get().getNfcAdapterInterface();
    }

    /** Set the AdapterState changed intent. Used for more detailed state information. */
    public void setAdapterIntent(Intent intent) {
        // The intent is kept, so every later acquire reuses it until it is replaced.
        adapterIntent = intent;
    }

    /** Fill the json state with information about the adapter */
    void fetchAdapterState() {
        JsonUtils.safePut(json, "state", adapter.isEnabled() ? "enabled" : "disabled");
        JsonUtils.safePut(json, "ndef_push_state", adapter.isNdefPushEnabled() ? "enabled" : "disabled");
    }

    /**
     * If available, use the AdapterState changed Intent
     * to fill out more detailed adapter state information
     */
    private void fetchDetailedAdapterState() {
        if (adapterIntent == null)
            return;

        String stateStr = "unknown";
        // A missing extra defaults to STATE_OFF and reports "off". An unrecognised value keeps
        // "unknown".
        int state = adapterIntent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
        switch (state) {
            case NfcAdapter.STATE_OFF:
                stateStr = "off";
                break;
            case NfcAdapter.STATE_ON:
                stateStr = "on";
                break;
            case NfcAdapter.STATE_TURNING_ON:
                stateStr = "turning on";
                break;
            case NfcAdapter.STATE_TURNING_OFF:
                stateStr = "turning off";
                break;
        }
        JsonUtils.safePut(json, "state", stateStr);
    }

    @Override
    public void acquire() {
        // The json is never cleared, so keys from an earlier acquire stay alongside "not present".
        if (!adapter.isPresent()) {
            JsonUtils.safePut(json, "state", "not present");
            return;
        }

        // Order matters: the state taken from the intent overwrites the "state" written by
        // fetchAdapterState.
        fetchAdapterState();
        fetchDetailedAdapterState();
    }

    @Override
    public JSONObject toJson() {
        return json;
    }
}
