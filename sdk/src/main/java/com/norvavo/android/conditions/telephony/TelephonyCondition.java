package com.norvavo.android.conditions.telephony;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.PreferencesStore;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Snapshot of telephony state, filled by acquire() and returned as-is by toJson().
 */
public class TelephonyCondition implements ConditionModel {

    JSONObject telephonyJson;

    @Inject
    TelephonyManager telephonyManager;

    @Inject
    PreferencesStore preferencesStore;

    @Inject
    PackageManager packageManager;

    Context context;

    public TelephonyCondition(Context context) {
        this.telephonyJson = new JSONObject();
        this.context = context;
        // The injected fields stay null until this call, so no fetch method may run before it.
        DaggerInjector.get().inject(this);
    }

    protected void fetchGeneralInfo() {
        JsonUtils.safePut(telephonyJson, "carrier", telephonyManager.getNetworkOperatorName());
        JsonUtils.safePut(telephonyJson, "carrier-id", telephonyManager.getNetworkOperator());

        // The device id comes from the preferences store, not from the TelephonyManager.
        JsonUtils.safePut(telephonyJson, "device-id", preferencesStore.getDeviceId());
        JsonUtils.safePut(telephonyJson, "roaming", telephonyManager.isNetworkRoaming());
    }

    private void fetchMedium() {
        String medium;
        int phoneType = telephonyManager.getPhoneType();
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                medium = "CDMA";
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                medium = "GSM";
                break;
            default:
                // Phone types without a case keep their raw code, e.g. a type code of 3 gives
                // "unidentified (3)".
                medium = "unidentified (" + phoneType + ")";
        }

        JsonUtils.safePut(telephonyJson, "medium", medium);
    }

    private void fetchNetworkType() {
        String networkType;
        int networkTypeId = telephonyManager.getNetworkType();
        switch (networkTypeId) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                networkType = "1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                networkType = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                networkType = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                networkType = "EVDO_0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                networkType = "EVDO_A";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkType = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                networkType = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                networkType = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkType = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                networkType = "unknown";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkType = "LTE";
                break;
            default:
                // Network types without a case, including ones added to later Android releases,
                // are stored as their raw numeric id.
                networkType = "unidentified (" + networkTypeId + ")";
        }

        JsonUtils.safePut(telephonyJson, "network-type", networkType);
    }

    private void fetchSimCardInfo() {
        JSONObject sim = new JSONObject();
        // A new sim object is put on each call, so id and provider from an earlier READY state are
        // not kept.
        JsonUtils.safePut(telephonyJson, "sim", sim);

        // id and provider are only read when the SIM is ready; country is added in every state.
        if (fetchSimCardState(sim) == TelephonyManager.SIM_STATE_READY) {
            fetchReadySimCardInfo(sim);
        }

        JsonUtils.safePut(sim, "country", telephonyManager.getSimCountryIso());
    }

    /**
     * Writes a readable "state" label and returns the raw code so the caller can test for
     * SIM_STATE_READY.
     */
    private int fetchSimCardState(JSONObject sim) {
        String simState;
        int state = telephonyManager.getSimState();
        switch (state) {
            case TelephonyManager.SIM_STATE_ABSENT:
                simState = "absent";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simState = "locked (network PIN required)";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simState = "locked (PIN required)";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                simState = "locked (PUK required)";
                break;
            case TelephonyManager.SIM_STATE_READY:
                simState = "ready";
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                simState = "unknown";
                break;
            default:
                simState = "unidentified (" + state + ")";
        }

        JsonUtils.safePut(sim, "state", simState);
        return state;
    }

    private void fetchReadySimCardInfo(JSONObject sim) {
        // Without READ_PHONE_STATE, id and provider are left out and no SIM serial is read.
        if (packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            String id = telephonyManager.getSimSerialNumber();
            // Formatted as operator name followed by the operator code in parentheses, e.g. "Name
            // (code)".
            String provider = telephonyManager.getSimOperatorName() + " (" + telephonyManager.getSimOperator() + ")";
            JsonUtils.safePut(sim, "id", id);
            JsonUtils.safePut(sim, "provider", provider);
        }
    }

    /**
     * General fields are written first, then medium, network type and the sim object.
     */
    @Override
    public void acquire() {
        fetchGeneralInfo();

        fetchMedium();

        fetchNetworkType();

        fetchSimCardInfo();
    }

    @Override
    public JSONObject toJson() {
        return telephonyJson;
    }
}
