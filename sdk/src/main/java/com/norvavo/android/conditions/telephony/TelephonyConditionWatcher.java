package com.norvavo.android.conditions.telephony;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.BootstrapConfiguration;

import org.json.JSONObject;

public class TelephonyConditionWatcher {

    private static final String TAG = TelephonyConditionWatcher.class.getSimpleName();

    Context context;

    TelephonyManager telephonyManager;

    /**
     * In seconds; it is multiplied by 1000 where it is compared with millisecond times.
     */
    private static final int SIGNAL_LEVEL_REPORT_INTERVAL = 30;

    private long lastReportTime;

    public TelephonyConditionWatcher(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Starting at construction time holds back signal reports for the first 30 seconds.
        lastReportTime = System.currentTimeMillis();
    }

    public void hook() {
        // Each listen() call replaces the listener's event mask, so events are accumulated
        int events = PhoneStateListener.LISTEN_SERVICE_STATE;
        // Service state is registered outside any try block, so it stays active even if a later
        // request is denied.
        telephonyManager.listen(phoneStateListener, events);
        try {
            telephonyManager.listen(phoneStateListener, events | PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
            // The flag is kept only after the call succeeds, so a denied signal flag is not sent
            // again with cell location.
            events |= PhoneStateListener.LISTEN_SIGNAL_STRENGTH;
        } catch (SecurityException e) {
            LibLog.log(TAG, "Permission denied for requesting singnal strength updates (READ_PHONE_STATE)");
        }
        try {
            telephonyManager.listen(phoneStateListener, events | PhoneStateListener.LISTEN_CELL_LOCATION);
        } catch (SecurityException e) {
            LibLog.log(TAG, "Permission denied for requesting cell location updates (ACCESS_COARSE_LOCATION)");
        }
    }

    public void unhook() {
        // LISTEN_NONE clears every event registered in hook().
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {

        public void onServiceStateChanged(ServiceState state) {
            JSONObject telephony = new JSONObject();
            JsonUtils.safePut(telephony, "carrier", state.getOperatorAlphaLong());
            JsonUtils.safePut(telephony, "roaming", state.getRoaming());

            JSONObject condition = new JSONObject();
            JsonUtils.safePut(condition, "telephony", telephony);

            Client client = DaggerInjector.get().getClient();
            client.putCondition(condition, BootstrapConfiguration.Filter.TELEPHONY);
        }

        // Throttles to one report per 30 seconds; changes in between are dropped. Example: reports
        // at 0 s, then changes at 10 s and 25 s are skipped, and one at 31 s is sent.
        public void onSignalStrengthChanged(int signalStrength) {
            long currTime = System.currentTimeMillis();
            if (currTime - lastReportTime < SIGNAL_LEVEL_REPORT_INTERVAL * 1000) {
                return;
            }
            lastReportTime = currTime;
            JSONObject telephony = new JSONObject();
            JsonUtils.safePut(telephony, "signal-level", signalStrength);

            JSONObject condition = new JSONObject();
            JsonUtils.safePut(condition, "telephony", telephony);

            Client client = DaggerInjector.get().getClient();
            client.putCondition(condition, BootstrapConfiguration.Filter.TELEPHONY);
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // Only the GSM signal value is forwarded, and it shares the same 30-second throttle.
            onSignalStrengthChanged(signalStrength.getGsmSignalStrength());
        }

    };

}
