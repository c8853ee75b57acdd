/*
 * Listens for headset, becoming-noisy, ringer and HDMI audio broadcasts and forwards each change
 * to the Client as a system condition. hook registers this receiver once per action, and unhook
 * unregisters it through a utility call. onReceive updates the watcher's own AudioCondition and
 * sends its whole JSON, nested under system and then audio.
 */
package com.norvavo.android.conditions.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.Utils;

import org.json.JSONObject;

public class AudioConditionWatcher extends BroadcastReceiver {
    Context context;
    AudioCondition audioCondition;

    public AudioConditionWatcher(Context context) {
        this.context = context;
        this.audioCondition = new AudioCondition();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        JSONObject detailsJson = new JSONObject();

        if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
            audioCondition.fetchConditionHeadsetPlug(intent);

            // The shared condition object is sent, so headset, hdmi and ringer entries from
            // earlier events go out again with this one.
            detailsJson = audioCondition.toJson();
        } else if (action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            // Becoming noisy sends only this flag, not the accumulated audio state.
            JsonUtils.safePut(detailsJson, "becoming_noisy", true);
        } else if (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
            audioCondition.fetchRingerMode();
            detailsJson = audioCondition.toJson();
        } else if (action.equals(AudioManager.ACTION_HDMI_AUDIO_PLUG)) {
            audioCondition.fetchConditionHdmiPlug(intent);

            detailsJson = audioCondition.toJson();
        }

        // An action matching none of the branches leaves the object empty, so nothing is sent.
        if (detailsJson.length() > 0) {
            JSONObject audioJson = new JSONObject();
            JsonUtils.safePut(audioJson, "audio", detailsJson);

            JSONObject systemJson = new JSONObject();
            JsonUtils.safePut(systemJson, "system", audioJson);

            Client client = DaggerInjector.get()
                    .getClient();
            client.putCondition(systemJson, BootstrapConfiguration.Filter.SYSTEM);
        }
    }

    public void hook() {
        // The same receiver is registered once per action, each time with its own single-action
        // filter.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        context.registerReceiver(this, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
        context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
    }

    public void unhook() {
        Utils.unregisterReceiverSafely(context, this);
    }

}
