package com.norvavo.android.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.Log;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** Data of the LOG messages the server holds for tag, once the one with text has arrived. */
    List<JSONObject> awaitLogs(final String tag, final String text) throws Exception {
        final List<JSONObject> logs = new ArrayList<JSONObject>();
        sdk.await(() -> {
            logs.clear();
            JSONArray all = sdk.backend.state().getJSONObject("messages").optJSONArray("LOG");
            boolean found = false;
            for (int i = 0; all != null && i < all.length(); i++) {
                JSONObject data = all.getJSONObject(i).getJSONObject("message").getJSONObject("data");
                if (data.getString("tag").equals(tag)) {
                    logs.add(data);
                    found |= data.getString("message").equals(text);
                }
            }
            return found;
        });
        return logs;
    }

    @Test
    public void hostLogLineIsUploadedAsLogMessage() throws Exception {
        sdk.startOnline();

        Log.w("Host", "disk almost full");
        new SdkApi().goOnline();

        List<JSONObject> logs = awaitLogs("Host", "disk almost full");
        assertEquals(1, logs.size());
        assertEquals("WARNING", logs.get(0).getString("level"));
    }

    @Test
    public void linesBelowTheBootstrapLoggingLevelAreDropped() throws Exception {
        sdk.qaBootstrap().getJSONObject("configuration").put("logging_level", "WARNING");
        sdk.startOnline();

        Log.v("Host", "verbose");
        Log.d("Host", "debug");
        Log.i("Host", "info");
        Log.w("Host", "warning");
        Log.e("Host", "error", new IllegalStateException("broken"));
        new SdkApi().goOnline();

        List<JSONObject> logs = awaitLogs("Host", "error");
        assertEquals(2, logs.size());
        assertEquals("WARNING", logs.get(0).getString("level"));
        assertEquals("ERROR", logs.get(1).getString("level"));
        assertTrue(logs.get(1).getJSONObject("debug_info").getString("stacktrace")
                .startsWith("java.lang.IllegalStateException: broken"));
    }

    @Test
    public void linesBeforeStartAreDropped() throws Exception {
        assertTrue(Log.e("Host", "before start") > 0);
        sdk.startOnline();

        Log.e("Host", "after start");
        new SdkApi().goOnline();

        List<JSONObject> logs = awaitLogs("Host", "after start");
        assertEquals(1, logs.size());
    }

    @Test
    public void linesAreNotStoredWithoutLogPermission() throws Exception {
        sdk.qaBootstrap().put("permissions", "DONT_LOG");
        sdk.startOnline();

        Log.e("Host", "not allowed");
        DaggerInjector.get().getDatabaseExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);

        SQLiteDatabase db = SQLiteDatabase.openDatabase(sdk.app.getDatabasePath("sdk.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "LOGS"));
        } finally {
            db.close();
        }
    }
}
