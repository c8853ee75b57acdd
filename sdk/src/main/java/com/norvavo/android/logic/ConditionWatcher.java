/*
 * Starts and stops groups of device-state watchers according to bootstrap condition filters, and
 * builds one-off JSON snapshots of all conditions. The constructor creates every sub-watcher up
 * front. hook and unhook map a filter onto one or more sub-watchers and record it in an EnumSet,
 * which unhook and unhookAll check so that only recorded filters are stopped. getFullCondition is
 * static, ignores any hook state and acquires each condition fresh.
 */
package com.norvavo.android.logic;

import android.content.Context;

import com.norvavo.android.conditions.BuildCondition;
import com.norvavo.android.conditions.audio.AudioConditionWatcher;
import com.norvavo.android.conditions.bluetooth.BluetoothConditionWatcher;
import com.norvavo.android.conditions.location.LocationCondition;
import com.norvavo.android.conditions.location.LocationConditionWatcher;
import com.norvavo.android.conditions.network.NetworkConditionWatcher;
import com.norvavo.android.conditions.network.NetworkingCondition;
import com.norvavo.android.conditions.nfc.NfcConditionWatcher;
import com.norvavo.android.conditions.power.PowerCondition;
import com.norvavo.android.conditions.power.PowerConditionWatcher;
import com.norvavo.android.conditions.screen.ScreenCondition;
import com.norvavo.android.conditions.screen.ScreenConditionWatcher;
import com.norvavo.android.conditions.system.SystemCondition;
import com.norvavo.android.conditions.system.SystemConditionWatcher;
import com.norvavo.android.conditions.telephony.TelephonyCondition;
import com.norvavo.android.conditions.telephony.TelephonyConditionWatcher;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.BootstrapConfiguration;

import java.util.EnumSet;

import org.json.JSONObject;

public class ConditionWatcher {

    public static final String TAG = ConditionWatcher.class.getSimpleName();

    /**
     * Holds the filters currently hooked; it starts empty and is the only record unhook relies on.
     */
    private EnumSet<BootstrapConfiguration.Filter> hooks;

    ScreenConditionWatcher screenConditionWatcher;
    PowerConditionWatcher powerConditionWatcher;
    TelephonyConditionWatcher telephonyConditionWatcher;
    SystemConditionWatcher systemConditionWatcher;
    LocationConditionWatcher locationConditionWatcher;
    NetworkConditionWatcher networkConditionWatcher;
    BluetoothConditionWatcher bluetoothConditionWatcher;
    AudioConditionWatcher audioConditionWatcher;
    NfcConditionWatcher nfcConditionWatcher;


    public boolean isHooked (BootstrapConfiguration.Filter f) {
        return hooks.contains(f);
    }

    /**
     * All nine sub-watchers are built here even if no filter is ever hooked. The location and
     * bluetooth watchers are the only ones constructed without the context.
     */
    public ConditionWatcher(Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("Context must not be null");
        }

        hooks = EnumSet.noneOf(BootstrapConfiguration.Filter.class);

        screenConditionWatcher = new ScreenConditionWatcher(applicationContext);
        powerConditionWatcher = new PowerConditionWatcher(applicationContext);
        telephonyConditionWatcher = new TelephonyConditionWatcher(applicationContext);
        systemConditionWatcher = new SystemConditionWatcher(applicationContext);
        locationConditionWatcher = new LocationConditionWatcher();
        networkConditionWatcher = new NetworkConditionWatcher(applicationContext);
        bluetoothConditionWatcher = new BluetoothConditionWatcher();
        nfcConditionWatcher = new NfcConditionWatcher(applicationContext);
        audioConditionWatcher = new AudioConditionWatcher(applicationContext);
    }

    /**
     * Hooks and unhooks various components of ConditionWatcher
     */
    public void hook(BootstrapConfiguration.Filter filter) {
        // Rejects null before the switch, where switching on a null enum would throw a
        // NullPointerException.
        if (filter == null) {
            throw new IllegalArgumentException("Filter cannot be null");
        }
        // Some filters drive several watchers: NETWORK starts the network and bluetooth watchers,
        // and SYSTEM starts the system, nfc and audio watchers. There is no isHooked check, so
        // hooking a filter that is already hooked calls hook on its watchers again.
        switch (filter) {
            case SCREEN:
                screenConditionWatcher.hook();
                break;
            case POWER:
                powerConditionWatcher.hook();
                break;
            case LOCATION:
                locationConditionWatcher.hook();
                break;
            case NETWORK:
                networkConditionWatcher.hook();
                bluetoothConditionWatcher.hook();
                break;
            case TELEPHONY:
                telephonyConditionWatcher.hook();
                break;
            case SYSTEM:
                systemConditionWatcher.hook();
                nfcConditionWatcher.hook();
                audioConditionWatcher.hook();
                break;
        }
        // The filter is recorded after its watchers start, so if one of them throws, the filter
        // stays unrecorded and unhook will skip it.
        hooks.add(filter);
    }

    public void unhook(BootstrapConfiguration.Filter filter) {
        // Unhooking a filter that was never recorded only logs and returns, so watchers are
        // stopped only after a matching hook.
        if (!isHooked(filter)) {
            LibLog.log(TAG, "Attempted to unhook condition filter " + filter.toString() +
                " when it wasn't hooked");
            return;
        }
        switch (filter) {
            case SCREEN:
                screenConditionWatcher.unhook();
                break;
            case POWER:
                powerConditionWatcher.unhook();
                break;
            case LOCATION:
                locationConditionWatcher.unhook();
                break;
            case NETWORK:
                networkConditionWatcher.unhook();
                bluetoothConditionWatcher.unhook();
                break;
            case TELEPHONY:
                telephonyConditionWatcher.unhook();
                break;
            case SYSTEM:
                systemConditionWatcher.unhook();
                nfcConditionWatcher.unhook();
                audioConditionWatcher.unhook();
                break;
        }
        // Removing the filter mirrors hook's add, so a later isHooked returns false and unhookAll
        // passes over it.
        hooks.remove(filter);
    }

    public void unhookAll() {
        LibLog.log(TAG, "Unhooking all condition watcher subsystems");
        // Walks every Filter value and unhooks only the recorded ones, so unhook's early-return
        // log is never reached from here.
        for (BootstrapConfiguration.Filter f: BootstrapConfiguration.Filter.values()) {
            if (this.isHooked(f)) {
                unhook(f);
            }
        }
        LibLog.log(TAG, "Unhooked all condition watcher subsystems");
    }


    /**
     * @return full json condition
     */
    public static JSONObject getFullCondition() {
        // Builds a new snapshot on each call. Each condition object is created, acquired and
        // serialized under its own key, which gives seven keys: location, networking, telephony,
        // system, build, screen and power.
        Context context = DaggerInjector.get().getContext();
        JSONObject fullCondition = new JSONObject();
        LocationCondition locationCondition = new LocationCondition();
        locationCondition.acquire();
        JsonUtils.safePut(fullCondition, "location", locationCondition.toJson());

        NetworkingCondition networkingCondition = new NetworkingCondition();
        networkingCondition.acquire();
        JsonUtils.safePut(fullCondition, "networking", networkingCondition.toJson());

        TelephonyCondition telephonyCondition = new TelephonyCondition(context);
        telephonyCondition.acquire();
        JsonUtils.safePut(fullCondition, "telephony", telephonyCondition.toJson());

        SystemCondition systemCondition = new SystemCondition(context);
        systemCondition.acquire();
        JsonUtils.safePut(fullCondition, "system", systemCondition.toJson());

        BuildCondition buildCondition = new BuildCondition();
        buildCondition.acquire();
        JsonUtils.safePut(fullCondition, "build", buildCondition.toJson());
        ScreenCondition screenCondition = new ScreenCondition(context);
        screenCondition.acquire();
        JsonUtils.safePut(fullCondition, "screen", screenCondition.toJson());

        PowerCondition powerCondition = new PowerCondition(context);
        powerCondition.acquire();
        JsonUtils.safePut(fullCondition, "power", powerCondition.toJson());

        return fullCondition;
    }

}
