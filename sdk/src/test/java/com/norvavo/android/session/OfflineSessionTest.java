package com.norvavo.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;

import com.norvavo.android.Log;
import com.norvavo.android.SdkHost;
import com.norvavo.android.config.key.ApplicationKey;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.stubs.StubBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What a session records while the server cannot be reached stays in a local session; at the
 * next start's login that session is logged in with its own stored request and its packets are sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSessionTest {

    static final String LINE = "recorded while offline";

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** A first run against an address where no server listens: identify fails and a log line is recorded. */
    void runOffline(String key) throws Exception {
        StubBackend gone = new StubBackend(new JSONObject());
        String url = "http://127.0.0.1:" + gone.start(0);
        gone.stop();
        sdk.start(sdk.config(key).withServerURL(url).build());
        sdk.await(() -> ShadowToast.getLatestToast() != null);
        Log.e("OfflineSessionTest", LINE);
        DaggerInjector.get().getDatabaseExecutor().submit(() -> { }).get();
    }

    /** The next start, online, logging the anonymous default user in; waits until the queued uploads ran. */
    void restartOnline() throws Exception {
        sdk.start(sdk.config(SdkHost.QA_KEY).withDefaultUser("anonymous@login.example").build());
        sdk.awaitState("logins");
        sdk.await(() -> !DaggerInjector.get().getSession().isLocal());
        sdk.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && !dialog.isShowing();
        });
    }

    JSONArray logs() throws Exception {
        JSONObject messages = sdk.backend.state().getJSONObject("messages");
        return messages.has("LOG") ? messages.getJSONArray("LOG") : new JSONArray();
    }

    @Test
    public void offlineSessionIsLoggedInAndItsPacketsSentAtTheNextLogin() throws Exception {
        runOffline(SdkHost.QA_KEY);
        restartOnline();
        sdk.await(() -> logs().length() > 0);

        JSONArray logins = sdk.backend.state().getJSONArray("logins");
        assertEquals(2, logins.length());
        JSONObject log = logs().getJSONObject(0);
        assertEquals(LINE, log.getJSONObject("message").getJSONObject("data").getString("message"));
        assertEquals(logins.getJSONObject(1).getString("session_key"), log.getString("session_key"));
        assertNotEquals(log.getString("session_key"), DaggerInjector.get().getSession().sessionKey);
        assertEquals(0, localSessions());
    }

    @Test
    public void offlineSessionRefusedAtItsLoginStaysLocalAndUnsent() throws Exception {
        String body = "1g" + "a1b2c3" + "g1g1g";
        runOffline(body + ApplicationKey.checksumAdler32(body));
        restartOnline();
        for (int i = 0; i < 2; i++) {
            DaggerInjector.get().getNetworkExecutor().submit(() -> { }).get();
            DaggerInjector.get().getDatabaseExecutor().submit(() -> { }).get();
        }

        JSONArray logins = sdk.backend.state().getJSONArray("logins");
        assertEquals("OK", logins.getJSONObject(0).getString("status"));
        assertEquals("BAD_APPLICATION", logins.getJSONObject(1).getString("status"));
        assertEquals(1, localSessions());
        assertEquals(0, logs().length());
    }

    int localSessions() {
        CursorCollection<SessionModel> sessions = DaggerInjector.get().getDbInterface().getLocalSessions();
        int count = 0;
        for (SessionModel ignored : sessions) {
            count++;
        }
        sessions.close();
        return count;
    }
}
