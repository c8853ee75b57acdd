package com.norvavo.android.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.norvavo.android.SdkApi;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConditionMonitoringTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        // A device with a battery: charging on AC at half charge.
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** Waits for the login on the SDK's thread to finish, which hooks the watchers of the bootstrap's filters. */
    static void awaitHooked() throws Exception {
        DaggerInjector.get().getSdkExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
    }

    /** The battery state the system broadcasts (sticky, as Android does). */
    void battery(int level, int status, int plugged) {
        sdk.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000));
    }

    /** Turns the device to landscape; Android then broadcasts the configuration change. */
    void rotateToLandscape() {
        RuntimeEnvironment.setQualifiers("+land");
        sdk.app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    /** The CONDITION messages the server holds, once one has key. */
    List<JSONObject> awaitConditions(final String key) throws Exception {
        final List<JSONObject> conditions = new ArrayList<JSONObject>();
        sdk.await(() -> {
            conditions.clear();
            JSONArray all = sdk.backend.state().getJSONObject("messages").optJSONArray("CONDITION");
            boolean found = false;
            for (int i = 0; all != null && i < all.length(); i++) {
                JSONObject data = all.getJSONObject(i).getJSONObject("message").getJSONObject("data");
                conditions.add(data);
                found |= data.has(key);
            }
            return found;
        });
        return conditions;
    }

    @Test
    public void initialConditionGoesWithIdentifyAndLoginAndChangesFollow() throws Exception {
        sdk.startOnline();
        awaitHooked();

        JSONObject state = sdk.backend.state();
        JSONObject initial = state.getJSONArray("identifies").getJSONObject(0).getJSONObject("request").getJSONObject("initial_condition");
        assertEquals("charging", initial.getJSONObject("power").getString("state"));
        assertEquals("ac", initial.getJSONObject("power").getString("plug"));
        assertEquals(50, initial.getJSONObject("power").getJSONObject("battery").getInt("level"));
        assertEquals("wifi", initial.getJSONObject("networking").getString("active-interface"));
        assertEquals("portrait", initial.getJSONObject("screen").getString("orientation"));
        assertEquals(initial.getJSONObject("power").toString(), state.getJSONArray("logins").getJSONObject(0)
                .getJSONObject("request").getJSONObject("initial_condition").getJSONObject("power").toString());

        battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        sdk.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        rotateToLandscape();
        shadowOf(Looper.getMainLooper()).idle(); // the broadcasts reach the watchers
        new SdkApi().goOnline();

        List<JSONObject> conditions = awaitConditions("screen");
        JSONObject lastPower = null;
        JSONObject lastNetworking = null;
        JSONObject lastScreen = null;
        for (JSONObject condition : conditions) {
            if (condition.has("power")) lastPower = condition.getJSONObject("power");
            if (condition.has("networking")) lastNetworking = condition.getJSONObject("networking");
            if (condition.has("screen")) lastScreen = condition.getJSONObject("screen");
        }
        assertEquals("none", lastNetworking.getString("active-interface"));
        assertEquals("battery", lastPower.getString("state"));
        assertEquals(20, lastPower.getJSONObject("battery").getInt("level"));
        assertFalse(lastPower.getJSONObject("battery").has("health"));
        assertEquals("landscape", lastScreen.getString("orientation"));
    }

    @Test
    public void filterSwitchedOffInTheBootstrapSendsNoChanges() throws Exception {
        sdk.qaBootstrap().getJSONObject("configuration").getJSONObject("condition_filter").put("power", false);
        sdk.startOnline();
        awaitHooked();

        battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        rotateToLandscape();
        shadowOf(Looper.getMainLooper()).idle(); // the broadcasts reach the watchers
        new SdkApi().goOnline();

        for (JSONObject condition : awaitConditions("screen")) {
            assertFalse(condition.toString(), condition.has("power"));
        }
        // The snapshot still describes the battery.
        assertTrue(sdk.backend.state().getJSONArray("logins").getJSONObject(0).getJSONObject("request")
                .getJSONObject("initial_condition").getJSONObject("power").has("battery"));
    }
}
