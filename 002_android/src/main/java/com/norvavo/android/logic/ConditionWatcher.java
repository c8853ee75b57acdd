package com.norvavo.android.logic;

import android.content.Context;

import com.norvavo.android.conditions.BuildCondition;
import com.norvavo.android.conditions.bluetooth.BluetoothConditionWatcher;
import com.norvavo.android.conditions.location.LocationCondition;
import com.norvavo.android.conditions.location.LocationConditionWatcher;
import com.norvavo.android.conditions.network.NetworkConditionWatcher;
import com.norvavo.android.conditions.network.NetworkingCondition;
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
import com.norvavo.android.protocol.model.ConditionFilters;

import java.util.EnumSet;

import org.json.JSONObject;

/**
 * ConditionWatcher is responsible for receiving initial condition and hooking necessary conditions.
 */
public class ConditionWatcher {
    /**
     * The hooks set mirrors which watchers are currently hooked. It is empty until hook is called.
     */
    public static final String TAG = ConditionWatcher.class.getSimpleName();

    /**
     * Set of condition filters that are currently hooked up to their providers.
     */
    private EnumSet<ConditionFilters.Filter> hooks;

    ScreenConditionWatcher screenConditionWatcher;
    PowerConditionWatcher powerConditionWatcher;
    TelephonyConditionWatcher telephonyConditionWatcher;
    SystemConditionWatcher systemConditionWatcher;
    LocationConditionWatcher locationConditionWatcher;
    NetworkConditionWatcher networkConditionWatcher;
    BluetoothConditionWatcher bluetoothConditionWatcher; // Bluetooth is hooked to network.

    /**
     * Checks whether provided filter is hooked.
     * @param filter the condition filter to check
     * @return true if the filter is hooked
     */
    public boolean isHooked(ConditionFilters.Filter filter) {
        return hooks.contains(filter);
    }

    /**
     * Constructs ConditionWatcher object for provided Context.
     *
     * @param context Application context.
     * @throws IllegalArgumentException  if Context is null.
     */
    public ConditionWatcher(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }

        hooks = EnumSet.noneOf(ConditionFilters.Filter.class);

        screenConditionWatcher = new ScreenConditionWatcher(context);
        powerConditionWatcher = new PowerConditionWatcher(context);
        telephonyConditionWatcher = new TelephonyConditionWatcher(context);
        systemConditionWatcher = new SystemConditionWatcher(context);
        locationConditionWatcher = new LocationConditionWatcher();
        networkConditionWatcher = new NetworkConditionWatcher(context);
        bluetoothConditionWatcher = new BluetoothConditionWatcher();
    }

    /**
     * Adds a filter callbacks.
     *
     * @param filter The condition filter which callbacks will be added
     * @exception IllegalArgumentException  if filter is null.
     * @see #isHooked(com.norvavo.android.protocol.model.ConditionFilters.Filter)
     * @see #unhook(com.norvavo.android.protocol.model.ConditionFilters.Filter)
     */
    public void hook(ConditionFilters.Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("Filter cannot be null");
        }

        // A filter that matches no case hooks nothing but is still recorded as hooked.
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
            // NETWORK also drives the Bluetooth watcher. Unhook releases both together.
            bluetoothConditionWatcher.hook();
            break;
        case TELEPHONY:
            telephonyConditionWatcher.hook();
            break;
        case SYSTEM:
            systemConditionWatcher.hook();
            break;
        }

        // Hooking an already hooked filter calls its watcher's hook again, while the set stays
        // unchanged.
        hooks.add(filter);
    }

    /**
     * Removes a filter callbacks.
     *
     * @param filter the condition filter which callbacks will be removed
     */
    public void unhook(ConditionFilters.Filter filter) {
        // Unhooking a filter that is not hooked only logs a warning, so repeated unhooks are
        // harmless.
        if (!isHooked(filter)) {
            LibLog.w(TAG, "Attempted to unhook condition filter " + filter.toString()
                    + " when it wasn't hooked");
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
            // Mirrors hook, so both network and Bluetooth are released together.
            networkConditionWatcher.unhook();
            bluetoothConditionWatcher.unhook();
            break;
        case TELEPHONY:
            telephonyConditionWatcher.unhook();
            break;
        case SYSTEM:
            systemConditionWatcher.unhook();
            break;
        }

        hooks.remove(filter);
    }

    /**
     * Utility function cleaning all hooks. Called when deactivating the client.
     */
    public void unhookAll() {
        LibLog.v(TAG, "Unhooking all condition watcher subsystems");
        // Only hooked filters are unhooked, so unhookAll produces no "wasn't hooked" warnings.
        for (ConditionFilters.Filter f : ConditionFilters.Filter.values()) {
            if (isHooked(f)) {
                unhook(f);
            }
        }
        LibLog.d(TAG, "Unhooked all condition watcher subsystems");
    }


    /**
     * Returns JSONObject condition representation that serializes all conditions (at once)
     * @param context current context
     * @return JSONObject with conditions or empty object if not possible to obtain them
     */
    public static JSONObject getFullCondition(Context context) {
        // A null context yields an empty object instead of an exception.
        if (context == null) {
            LibLog.e(TAG, "Context must not be null.");
            return new JSONObject();
        }

        JSONObject cond = new JSONObject();

        // Each condition is read fresh at call time, except the build condition, which comes from
        // the injector. Location and networking are read without the context.
        LocationCondition location = new LocationCondition();
        location.acquire();
        // Each part is stored under its own key, such as "location" or "power".
        JsonUtils.safePut(cond, "location", location.toJson());

        NetworkingCondition networking = new NetworkingCondition();
        networking.acquire();
        JsonUtils.safePut(cond, "networking", networking.toJson());

        TelephonyCondition telephonyCondition = new TelephonyCondition(context);
        telephonyCondition.acquire();
        JsonUtils.safePut(cond, "telephony", telephonyCondition.toJson());

        SystemCondition systemCondition = new SystemCondition(context);
        systemCondition.acquire();
        JsonUtils.safePut(cond, "system", systemCondition.toJson());

        BuildCondition buildCondition = DaggerInjector.get().getBuildCondition();
        buildCondition.acquire();
        JsonUtils.safePut(cond, "build", buildCondition.toJson());

        ScreenCondition screenCondition = new ScreenCondition(context);
        screenCondition.acquire();
        JsonUtils.safePut(cond, "screen", screenCondition.toJson());

        PowerCondition powerCondition = new PowerCondition(context);
        powerCondition.acquire();
        JsonUtils.safePut(cond, "power", powerCondition.toJson());

        return cond;
    }
}
