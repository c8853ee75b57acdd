package com.norvavo.android.protocol.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.norvavo.android.Log;
import com.norvavo.android.R;
import com.norvavo.android.SdkApi;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.ui.ProblemActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    static final int UPLOAD_NOTIFICATION = 13371337;

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** Opens a bug report with screenshots as the report dialog (and a shake per further screenshot) does, and sends it. */
    void sendBug(String title, int screenshots) throws Exception {
        DaggerInjector.get().getBug().generateIssueId();
        Intent[] started = new Intent[1];
        for (int i = 0; i < screenshots; i++) {
            DaggerInjector.get().getReportInterface().reportBug();
            sdk.await(() -> (started[0] = shadowOf(sdk.app).getNextStartedActivity()) != null);
        }
        sdk.host.pause(); // Android pauses the host before the report screen resumes
        ActivityController<ProblemActivity> report = Robolectric.buildActivity(ProblemActivity.class, started[0]).setup();
        ((EditText) report.get().findViewById(R.id.applause_problem_title_edittext)).setText(title);
        shadowOf(report.get()).clickMenuItem(R.id.applause_send_report);
    }

    /** Waits until the SDK, network and database executors have run what is queued, twice over. */
    static void drain() throws Exception {
        DaggerInjector.get().getSdkExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        for (int i = 0; i < 2; i++) {
            DaggerInjector.get().getNetworkExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
            DaggerInjector.get().getDatabaseExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        }
        DaggerInjector.get().getNetworkExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
    }

    static JSONObject firstIssue(JSONObject state) throws Exception {
        return state.getJSONObject("messages").getJSONArray("ISSUE").getJSONObject(0).getJSONObject("message").getJSONObject("data");
    }

    void setWifi(boolean connected) {
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        NetworkInfo wifi = connected ? sdk.wifi : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        ConnectivityManager cm = sdk.app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(connected ? wifi : mobile);
        sdk.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connected ? wifi : mobile));
    }

    @Test
    public void bugScreenshotIsUploadedToTheLegacyUploadUrl() throws Exception {
        sdk.startOnline();

        sendBug("Crash on save", 1);

        JSONObject state = sdk.awaitState("files");
        JSONObject file = state.getJSONArray("files").getJSONObject(0);
        assertEquals(firstIssue(state).getString("issue_id"), file.getString("issue_id"));
        assertEquals("upload_urls", file.getString("via"));
        assertEquals("screenshot", file.getString("field"));
        assertEquals(0x89, sdk.backend.fileBytes(0)[0] & 0xff);
    }

    @Test
    public void betaAppUploadsTheScreenshotThroughApiV2() throws Exception {
        // A tester who logged in before: the beta login checks the e-mail only.
        sdk.app.getSharedPreferences("sdk.preferences", Context.MODE_PRIVATE).edit().putString("username", SdkHost.USER).commit();
        sdk.start(sdk.config(SdkHost.BETA_KEY).build());
        sdk.await(() -> DaggerInjector.get() != null && !DaggerInjector.get().getSession().isLocal());

        sendBug("Login button hidden", 1);

        JSONObject state = sdk.awaitState("files");
        JSONObject file = state.getJSONArray("files").getJSONObject(0);
        assertEquals("api_v2", file.getString("via"));
        assertEquals("file", file.getString("field"));
        assertEquals(firstIssue(state).getString("issue_id"), file.getJSONObject("metadata").getString("related_object_id"));
        assertEquals("image/png", file.getJSONObject("metadata").getString("content_type"));
        assertEquals(file.getJSONObject("fields").getString("key"), file.getString("url_path").replace("/stub/files/", ""));
    }

    @Test
    public void withCellularUploadsOffScreenshotsWaitForWifi() throws Exception {
        sdk.startOnline();
        drain();
        DaggerInjector.get().getPreferencesStore().setUploadViaCellular(false);
        setWifi(false);

        sendBug("Slow list", 1);
        sdk.await(() -> sdk.backend.state().getJSONObject("messages").has("ISSUE"));
        drain();
        assertEquals(0, sdk.backend.state().getJSONArray("files").length());

        setWifi(true);
        JSONObject state = sdk.awaitState("files");
        assertEquals(firstIssue(state).getString("issue_id"), state.getJSONArray("files").getJSONObject(0).getString("issue_id"));
    }

    @Test
    public void uploadNotificationShowsProgressUntilAllFilesAreSent() throws Exception {
        // Uploads wait at the stand-in until the test lets them through.
        final CountDownLatch gate = new CountDownLatch(1);
        HttpServer server = ReflectionHelpers.getField(sdk.backend, "server");
        server.createContext("/stub/files/", exchange -> {
            try {
                gate.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ReflectionHelpers.callInstanceMethod(sdk.backend, "handle", ClassParameter.from(HttpExchange.class, exchange));
        });
        sdk.startOnline();
        NotificationManager notifications = sdk.app.getSystemService(NotificationManager.class);

        sendBug("Two screens", 2);

        // The first file is written and waits for its answer: the notification shows part of the total.
        sdk.await(() -> {
            Notification n = shadowOf(notifications).getNotification(UPLOAD_NOTIFICATION);
            return n != null && n.extras.getInt(Notification.EXTRA_PROGRESS) > 0;
        });
        int progress = shadowOf(notifications).getNotification(UPLOAD_NOTIFICATION).extras.getInt(Notification.EXTRA_PROGRESS);
        assertTrue(progress < 100);
        assertEquals(100, shadowOf(notifications).getNotification(UPLOAD_NOTIFICATION).extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        gate.countDown();

        sdk.await(() -> sdk.backend.state().getJSONArray("files").length() == 2);
        drain();
        assertNull(shadowOf(notifications).getNotification(UPLOAD_NOTIFICATION));
    }

    @Test
    public void packetFailedWhileServerIsDownIsSentLater() throws Exception {
        sdk.startOnline();
        drain();
        HttpServer server = ReflectionHelpers.getField(sdk.backend, "server");
        int port = server.getAddress().getPort();
        sdk.backend.stop();

        Log.e("Host", "while down");
        new SdkApi().goOnline();
        drain();

        sdk.backend.start(port);
        new SdkApi().goOnline();
        JSONArray logs = sdk.awaitState("messages").getJSONObject("messages").getJSONArray("LOG");
        assertEquals("while down", logs.getJSONObject(0).getJSONObject("message").getJSONObject("data").getString("message"));
    }

    @Test
    public void heavyStoredItemsTriggerTheUploadWithoutAFlush() throws Exception {
        sdk.startOnline();
        drain();

        // A line of 50 units of 512 characters weighs enough on its own.
        char[] heavy = new char[50 * 512];
        Arrays.fill(heavy, 'x');
        Log.e("Host", new String(heavy));

        JSONArray logs = sdk.awaitState("messages").getJSONObject("messages").getJSONArray("LOG");
        assertEquals(heavy.length, logs.getJSONObject(0).getJSONObject("message").getJSONObject("data").getString("message").length());
    }
}
