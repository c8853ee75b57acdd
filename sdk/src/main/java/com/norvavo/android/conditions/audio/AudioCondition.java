/*
 * Builds one audio JSON object that callers fill piece by piece. acquire polls the AudioManager
 * for wired-headset and ringer state. The headset and HDMI fetch methods read the same kind of
 * data from broadcast intents and overwrite the headset or hdmi entry. Every method writes into
 * the shared audioJson, so toJson returns the latest value for each key from all calls so far, not
 * a fresh snapshot. The AudioManager comes from the shared injector at construction.
 */
package com.norvavo.android.conditions.audio;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioCondition implements ConditionModel {
    AudioManager audioManager;
    /**
     * Shared output object; each fetch replaces only its own key, so repeated calls keep one entry
     * per key.
     */
    JSONObject audioJson = new JSONObject();

    public AudioCondition() {
        audioManager = DaggerInjector.get()
                .getAudioManager();
    }

    /**
     * Polls only whether a wired headset is on; name and microphone are known only from a plug
     * intent.
     */
    void fetchConditions() {
        JSONObject headsetJson = new JSONObject();

        JsonUtils.safePut(headsetJson, "plugged", audioManager.isWiredHeadsetOn());

        JsonUtils.safePut(audioJson, "headset", headsetJson);

    }

    /**
     * Reads the headset plug broadcast extras. state and microphone count as true only when
     * exactly 1, and a missing extra defaults to 0, which gives false. The whole headset entry is
     * replaced, so a later fetchConditions poll drops name and microphone again.
     */
    void fetchConditionHeadsetPlug(Intent intent) {
        JSONObject headsetJson = new JSONObject();

        JsonUtils.safePut(headsetJson, "plugged", intent.getIntExtra("state", 0) == 1);
        JsonUtils.safePut(headsetJson, "name", intent.getStringExtra("name"));
        JsonUtils.safePut(headsetJson, "microphone", intent.getIntExtra("microphone", 0) == 1);

        JsonUtils.safePut(audioJson, "headset", headsetJson);
    }

    /**
     * A null array gives an empty JSONArray, which fetchConditionHdmiPlug then leaves out.
     */
    private JSONArray encodingsToArray(int[] encodings) {
        JSONArray ret = new JSONArray();
        if (encodings != null) {
            for (int encoding : encodings) {
                ret.put(encodingToString(encoding));
            }
        }
        return ret;
    }

    /**
     * Unlisted encodings keep their number, so an unlisted value 99 becomes "unknown (99)".
     */
    private String encodingToString(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_AC3:
                return "ac3";
            case AudioFormat.ENCODING_DEFAULT:
                return "default";
            case AudioFormat.ENCODING_E_AC3:
                return "e_ac3";
            case AudioFormat.ENCODING_INVALID:
                return "invalid";
            case AudioFormat.ENCODING_PCM_16BIT:
                return "pcm_16bit";
            case AudioFormat.ENCODING_PCM_8BIT:
                return "pcm_8bit";
            case AudioFormat.ENCODING_PCM_FLOAT:
                return "pcm_float";
            default:
                return String.format("unknown (%d)", encoding);
        }
    }

    /**
     * Channel count and encodings are written only when plugged. A missing channel count is stored
     * as -1, and an empty or missing encoding list is omitted.
     */
    public void fetchConditionHdmiPlug(Intent intent) {
        JSONObject hdmiJson = new JSONObject();

        boolean isPlugged = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1;

        JsonUtils.safePut(hdmiJson, "plugged", isPlugged);

        if (isPlugged) {
            JsonUtils.safePut(hdmiJson, "max_channel_count",
                    intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", -1));
            int[] encodings = intent.getIntArrayExtra("android.media.extra.ENCODINGS");
            JSONArray encodingsJson = encodingsToArray(encodings);
            if (encodingsJson.length() > 0) {
                JsonUtils.safePut(hdmiJson, "encodings", encodingsJson);
            }
        }

        JsonUtils.safePut(audioJson, "hdmi", hdmiJson);
    }

    @Override
    public void acquire() {
        fetchConditions();
        fetchRingerMode();
    }

    @Override
    public JSONObject toJson() {
        return audioJson;

    }

    /**
     * Ringer modes outside the three named ones are stored as unknown.
     */
    public void fetchRingerMode() {
        String description;

        int ringerMode = audioManager.getRingerMode();

        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:
                description = "normal";
                break;
            case AudioManager.RINGER_MODE_SILENT:
                description = "silent";
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                description = "vibrate";
                break;
            default:
                description = "unknown";
        }

        JsonUtils.safePut(audioJson, "ringer", description);
    }
}
