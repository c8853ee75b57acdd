package com.norvavo.android.conditions.screen;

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
 * Watcher for screen condition events. Watches the configuration changed event
 */
public class ScreenConditionWatcher extends BroadcastReceiver {
    /** Application context that allows for receiver hooking */
    Context context;

    /** Construct with context */
    public ScreenConditionWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        String action = intent.getAction();
        //we assume Intent.ACTION_CONFIGURATION_CHANGED
        if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
            // A fresh condition is built for each broadcast with the receiver's context, so the
            // display is read at the moment of the change.
            ScreenCondition sc = new ScreenCondition(c);
            // Only orientation and rotation are fetched, so the payload is {"screen":
            // {"orientation", "rotation"}}, sent under the SCREEN filter.
            sc.fetchOrientation();
            JSONObject jsonObject = new JSONObject();
            JsonUtils.safePut(jsonObject, "screen", sc.toJson());
            Client client = DaggerInjector.get().getClient();
            client.putCondition(jsonObject, BootstrapConfiguration.Filter.SCREEN);
        }
    }

    /** Hook this watched broadcast receiver with Android context */
    public void hook() {
        // Any configuration change, not only rotation, triggers a screen update.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    /** Unhook this broadcast receiver */
    public void unhook() {
        Utils.unregisterReceiverSafely(context, this);
    }
}
