/*
 * Reports battery and charging state from the ACTION_BATTERY_CHANGED intent as a JSON delta
 * against the previous call. acquire() obtains the intent unless one is already held, resets
 * powerJson and batteryJson, and runs each fetcher. Each fetcher compares the current extra with
 * its last-value field and writes only what changed. Charging state and plug type go straight into
 * powerJson; level, health, technology, temperature and voltage go into batteryJson, which is
 * nested as "battery" only when non-empty. Temperature and voltage use a relative threshold
 * instead of exact equality.
 */
package com.norvavo.android.conditions.power;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

public class PowerCondition implements ConditionModel {
    JSONObject powerJson;
    JSONObject batteryJson;
    Context context;
    private Intent batteryIntent = null;
    /**
     * The -1 starting values make the first acquire() report every field whose extra is present.
     */
    int lastPercentage = -1;
    int lastStatus = -1;
    int lastPlugged = -1;
    int lastHealth = -1;
    String lastTechnology = "";
    int lastTemperature = -1;
    int lastVoltage = -1;

    public PowerCondition(Context context) {
        this.context = context;
        powerJson = new JSONObject();
        batteryJson = new JSONObject();
    }

    // Sticky battery intent; when not set, acquire() fetches it by calling registerReceiver with a null receiver.
    public void setBatteryIntent(Intent batteryIntent) {
        this.batteryIntent = batteryIntent;
    }

    private void fetchCharging() {
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Status strings follow the platform constants; any unrecognised status reports "unknown".
        if (lastStatus != status) {
            String statusStr;
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    statusStr = "charging";
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    statusStr = "battery";
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    statusStr = "not charging";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    statusStr = "charged";
                    break;
                default:
                    statusStr = "unknown";
                    break;
            }

            JsonUtils.safePut(powerJson, "state", statusStr);
            lastStatus = status;
        }
    }

    private void fetchPlugged() {
        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        if (lastPlugged != plugged) {
            String statusStr = null;
            switch (plugged) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    statusStr = "ac";
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    statusStr = "usb";
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    statusStr = "wireless";
                    break;
            }

            // An unplugged value such as 0 matches no case, so no "plug" key is written.
            // lastPlugged is still updated, so the same value is not treated as a change next
            // time.
            if (!TextUtils.isEmpty(statusStr)) {
                JsonUtils.safePut(powerJson, "plug", statusStr);
            }

            lastPlugged = plugged;
        }
    }

    private void fetchLevel() {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales the level to a truncated percent: level 3 of scale 5 gives 60, and level 45 of
        // scale 100 gives 45. Without a positive scale the raw level is used.
        int percentage = scale > 0 ? (int) (((float) level / (float) scale) * 100.0f) : level;
        if (lastPercentage != percentage) {
            JsonUtils.safePut(batteryJson, "level", percentage);
        }
        lastPercentage = percentage;
    }

    private void fetchHealth() {
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        if (lastHealth != health) {
            String statusStr;

            switch (health) {
                case BatteryManager.BATTERY_HEALTH_COLD:
                    statusStr = "cold";
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    statusStr = "dead";
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    statusStr = "good";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    statusStr = "overheat";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    statusStr = "over voltage";
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    statusStr = "unspecified failure";
                    break;
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                default:
                    statusStr = "unknown";
                    break;
            }

            JsonUtils.safePut(batteryJson, "health", statusStr);
            lastHealth = health;
        }
    }

    private void fetchTechnology() {
        String technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        // A missing or empty technology extra writes nothing and leaves lastTechnology untouched.
        if (TextUtils.isEmpty(technology)) {
            return;
        }

        if (!lastTechnology.equals(technology)) {
            JsonUtils.safePut(batteryJson, "technology", technology);
        }

        lastTechnology = technology;
    }

    private void fetchTemperature() {
        int temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);

        // Reported only on a relative change above 5%. lastTemperature moves only when a value is
        // reported, so small drifts are measured against the last sent value: from 300, a reading
        // of 314 gives 0.047 and is skipped, while 316 gives 0.053 and is sent.
        if (isDifferent(temperature, lastTemperature, 0.05f)) {
            JsonUtils.safePut(batteryJson, "temperature", temperature);
            lastTemperature = temperature;
        }
    }

    private void fetchVoltage() {
        int voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);

        // Same scheme with a 2.3% threshold: from 4000, a reading of 4080 (0.020) is skipped and
        // 4100 (0.025) is sent.
        if (isDifferent(voltage, lastVoltage, 0.023f)) {
            JsonUtils.safePut(batteryJson, "voltage", voltage);
            lastVoltage = voltage;
        }
    }

    private void fetchBatteryInfo() {
        // Nothing is fetched without an intent, for example when registerReceiver returned null.
        if (batteryIntent == null) {
            return;
        }

        fetchCharging();
        fetchPlugged();
        fetchLevel();
        fetchHealth();
        fetchTechnology();
        fetchTemperature();
        fetchVoltage();
    }

    /**
     * Compares the relative difference |val1/val2 - 1| against diff. Equal values are never
     * different, and a -1 on either side always is. A zero previous value counts as different,
     * which avoids dividing by zero.
     */
    private boolean isDifferent(int val1, int val2, float diff) {
        if (val1 == val2) {
            return false;
        }

        if (val1 == -1 || val2 == -1) {
            return true;
        }

        if (val2 == 0) {
            return true;
        }

        float ratio = ((float) val1 / (float) val2);
        if (ratio >= 1.0f) {
            ratio = ratio - 1.0f;
        } else {
            ratio = 1.0f - ratio;
        }

        return ratio > diff;
    }

    @Override
    public void acquire() {
        if (batteryIntent == null) {
            // With a null receiver, registerReceiver only returns the current sticky battery
            // intent. That intent is kept and reused by later calls until setBatteryIntent
            // replaces it.
            batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        // Fresh objects on each call make the output contain only the changes since the previous
        // acquire().
        powerJson = new JSONObject();
        batteryJson = new JSONObject();
        fetchBatteryInfo();
        if (batteryJson.length() > 0) {
            JsonUtils.safePut(powerJson, "battery", batteryJson);
        }
    }

    @Override
    public JSONObject toJson() {
        return powerJson;
    }
}
