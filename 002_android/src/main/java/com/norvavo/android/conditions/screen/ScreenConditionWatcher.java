/*
 * Receives configuration-change broadcasts and pushes the current screen orientation and rotation
 * to the shared client as a SCREEN condition. hook() registers this receiver on the stored context
 * and unhook() removes it.
 */
package com.norvavo.android.conditions.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.ConditionFilters;

import org.json.JSONObject;

public class ScreenConditionWatcher extends BroadcastReceiver {

    Context context;

    public ScreenConditionWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
            // A fresh ScreenCondition is built for each broadcast and only fetchOrientation runs,
            // so the object sent under "screen" carries just orientation and rotation.
            ScreenCondition sc = new ScreenCondition(context);
            sc.fetchOrientation();
            JSONObject jsonObject = new JSONObject();
            JsonUtils.safePut(jsonObject, "screen", sc.toJson());
            AbstractClient client = DaggerInjector.get().getAbstractClient();
            client.putCondition(jsonObject, ConditionFilters.Filter.SCREEN);
        }
    }

    public void hook() {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    public void unhook() {
        com.norvavo.android.util.System.unregisterReceiverSafely(context, this);
    }
}
