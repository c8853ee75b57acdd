package com.norvavo.android.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.stubs.StubBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the example host under Robolectric, the Android host here, against the stand-in backend,
 * and prints what the server received: the identify, the login and the first packet.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHostTest {

    StubBackend backend;

    @Test
    public void hostStartsTheSdkAgainstTheStandIn() throws Exception {
        backend = new StubBackend(StubBackend.loadData(null));
        int port = backend.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the device: the manifest's permissions granted, connected to Wi-Fi
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);

            Intent intent = new Intent(app, ExampleActivity.class)
                    .putExtra(ExampleActivity.EXTRA_SERVER_URL, "http://127.0.0.1:" + port);
            Robolectric.buildActivity(ExampleActivity.class, intent).setup();
            JSONObject state = await("logins", 30000);
            for (long end = System.currentTimeMillis() + 30000;
                 DaggerInjector.get().getSession().isLocal() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // once the session is online, the device reports its connection: the SDK records the
            // network condition and goes online; a condition recorded after that flush started
            // goes with the next one
            for (int i = 0; i < 5 && state.getJSONObject("messages").length() == 0; i++) {
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                        .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
                state = await("messages", 3000);
            }

            System.out.println("The stand-in backend received:");
            for (String key : new String[]{"identifies", "logins", "messages"}) {
                String text = state.get(key).toString();
                System.out.println("  " + key + ": " + (text.length() > 400 ? text.substring(0, 400) + " ..." : text));
            }
            assertEquals("OK", state.getJSONArray("identifies").getJSONObject(0).getString("status"));
            assertEquals("OK", state.getJSONArray("logins").getJSONObject(0).getString("status"));
            assertTrue(state.getJSONObject("messages").length() > 0);
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper until the backend holds something under key, for at most millis. */
    JSONObject await(String key, long millis) throws Exception {
        JSONObject state = backend.state();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; state = backend.state()) {
            Object held = state.get(key);
            if (held instanceof JSONArray ? ((JSONArray) held).length() > 0 : ((JSONObject) held).length() > 0) break;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return state;
    }
}
