package com.norvavo.android.conditions.power;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.Utils;

import org.json.JSONObject;

/**
 * Watcher for battery events. One condition is kept for the watcher's lifetime, so each broadcast
 * reports only the values that changed since the last one.
 */
public class PowerConditionWatcher extends BroadcastReceiver {
    /** Application context that allows for receiver hooking */
    Context context;
    PowerCondition powerCondition;

    /** Construct with context */
    public PowerConditionWatcher(Context context) {
        this.context = context;
        powerCondition = new PowerCondition(context);
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            powerCondition.setBatteryIntent(intent);
            powerCondition.acquire();
            // Nothing is sent when no value changed.
            if (powerCondition.toJson().length() > 0) {
                JSONObject jsonObject = new JSONObject();
                JsonUtils.safePut(jsonObject, "power", powerCondition.toJson());
                Client client = DaggerInjector.get().getClient();
                client.putCondition(jsonObject, BootstrapConfiguration.Filter.POWER);
            }
        }
    }

    /** Hook this watched broadcast receiver with Android context */
    public void hook() {
        // The battery broadcast is sticky, so the current state arrives right after hooking.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Unhook this broadcast receiver */
    public void unhook() {
        Utils.unregisterReceiverSafely(context, this);
    }
}
