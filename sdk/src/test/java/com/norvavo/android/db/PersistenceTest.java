package com.norvavo.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.Log;
import com.norvavo.android.SdkApi;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** Waits until the SDK's own, database and network threads have run what is queued. */
    static void drain() throws Exception {
        DaggerInjector.get().getSdkExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        DaggerInjector.get().getDatabaseExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        DaggerInjector.get().getNetworkExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        DaggerInjector.get().getDatabaseExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
    }

    SharedPreferences preferences() {
        return sdk.app.getSharedPreferences("sdk.preferences", Context.MODE_PRIVATE);
    }

    SQLiteDatabase database() {
        return SQLiteDatabase.openDatabase(sdk.app.getDatabasePath("sdk.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** The app starts again in a new process: a new SDK graph over the same files. */
    void restart() throws Exception {
        final Object lastRun = DaggerInjector.get();
        sdk.start(sdk.config(SdkHost.QA_KEY).build());
        sdk.await(() -> DaggerInjector.get() != lastRun && sdk.backend.state().getJSONArray("logins").length() == 2);
        drain();
    }

    @Test
    public void nextLaunchFindsTheStoredUserAndSendsWhatWasLeft() throws Exception {
        sdk.startOnline();
        drain();
        Log.e("Host", "left behind");
        drain();

        String sessionKey = sdk.backend.state().getJSONArray("logins").getJSONObject(0).getString("session_key");
        SQLiteDatabase db = database();
        try {
            assertEquals(sessionKey, DatabaseUtils.stringForQuery(db, "SELECT session_key FROM SESSIONS", null));
            assertEquals(1, DatabaseUtils.queryNumEntries(db, "LOGS"));
        } finally {
            db.close();
        }
        assertEquals("anonymous@login.example", preferences().getString("username", null));
        assertEquals(1, preferences().getInt("loginCount", 0));

        restart();

        JSONObject state = sdk.awaitState("messages");
        JSONObject log = state.getJSONObject("messages").getJSONArray("LOG").getJSONObject(0);
        assertEquals("left behind", log.getJSONObject("message").getJSONObject("data").getString("message"));
        assertEquals(sessionKey, log.getString("session_key"));
        assertEquals("anonymous@login.example", state.getJSONArray("logins").getJSONObject(1).getString("email"));
        JSONObject build = state.getJSONArray("identifies").getJSONObject(state.getJSONArray("identifies").length() - 1)
                .getJSONObject("request").getJSONObject("initial_condition").getJSONObject("build");
        assertEquals(2, build.getInt("launch_count"));
        assertFalse(build.getBoolean("installation"));
    }

    @Test
    public void filesOfAnOlderAppVersionAreUpgraded() throws Exception {
        // Left by version 5 of the app: its preferences and a database of schema 5.
        preferences().edit().putInt("prevVersion", 5).commit();
        sdk.app.getDatabasePath("sdk.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(sdk.app.getDatabasePath("sdk.db"), null);
        old.execSQL("CREATE TABLE SESSIONS (id INTEGER, key TEXT)");
        old.execSQL("INSERT INTO SESSIONS VALUES (1, 'old')");
        old.setVersion(5);
        old.close();

        sdk.startOnline();
        drain();

        JSONObject build = sdk.backend.state().getJSONArray("identifies").getJSONObject(0).getJSONObject("request")
                .getJSONObject("initial_condition").getJSONObject("build");
        assertEquals(5, build.getInt("changed_from"));
        assertEquals(0, preferences().getInt("prevVersion", -1));
        SQLiteDatabase db = database();
        try {
            assertEquals(6, db.getVersion());
            assertEquals(sdk.backend.state().getJSONArray("logins").getJSONObject(0).getString("session_key"),
                    DatabaseUtils.stringForQuery(db, "SELECT session_key FROM SESSIONS", null));
        } finally {
            db.close();
        }
    }

    @Test
    public void sentPacketsLeaveTheDevice() throws Exception {
        sdk.startOnline();
        Log.e("Host", "sent once");
        new SdkApi().goOnline();
        sdk.await(() -> sdk.backend.state().getJSONObject("messages").has("LOG"));
        drain();

        SQLiteDatabase db = database();
        try {
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "LOGS"));
            // Only the packet now filling stays.
            assertEquals(1, DatabaseUtils.queryNumEntries(db, "PACKETS"));
        } finally {
            db.close();
        }
    }
}
