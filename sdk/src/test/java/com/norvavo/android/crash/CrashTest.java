package com.norvavo.android.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvavo.android.NativeLog;
import com.norvavo.android.SdkApi;
import com.norvavo.android.SdkHost;
import com.norvavo.android.crash.di.CrashAppComponent;
import com.norvavo.android.crash.di.CrashModule;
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
public class CrashTest {

    SdkHost sdk;
    Thread.UncaughtExceptionHandler original;
    final List<Throwable> passedOn = new ArrayList<Throwable>();

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        // The host's own handler, which the SDK's handler must call after storing the crash.
        original = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            synchronized (passedOn) {
                passedOn.add(ex);
            }
        });
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        sdk.stop();
    }

    /** The ISSUE message the server holds for the crash with this text, once it has arrived. */
    JSONObject awaitCrash(final String message) throws Exception {
        final JSONObject[] found = new JSONObject[1];
        sdk.await(() -> {
            JSONArray issues = sdk.backend.state().getJSONObject("messages").optJSONArray("ISSUE");
            for (int i = 0; issues != null && i < issues.length(); i++) {
                JSONObject data = issues.getJSONObject(i).getJSONObject("message").getJSONObject("data");
                if (data.getString("type").equals("CRASH") && data.getString("message").equals(message)) {
                    found[0] = issues.getJSONObject(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the host's own handler has been given ex. */
    void awaitPassedOn(final Throwable ex) throws Exception {
        sdk.await(() -> {
            synchronized (passedOn) {
                return passedOn.contains(ex);
            }
        });
    }

    @Test
    public void uncaughtExceptionIsStoredUploadedAndPassedOn() throws Exception {
        sdk.startOnline();

        final IllegalStateException crash = new IllegalStateException("save failed");
        Thread worker = new Thread(() -> {
            throw crash;
        });
        worker.start();
        worker.join();
        awaitPassedOn(crash);
        new SdkApi().goOnline();

        JSONObject data = awaitCrash("java.lang.IllegalStateException -> save failed").getJSONObject("message").getJSONObject("data");
        assertTrue(data.getJSONObject("debug_info").getString("function").startsWith(CrashTest.class.getName()));
    }

    @Test
    public void crashWithoutStackTraceIsReportedAsTheHostsOwn() throws Exception {
        sdk.startOnline();

        final RuntimeException crash = new RuntimeException("no frames", null, false, false) {
        };
        Thread worker = new Thread(() -> {
            throw crash;
        });
        worker.start();
        worker.join();
        awaitPassedOn(crash);
        new SdkApi().goOnline();

        JSONObject debugInfo = awaitCrash(crash.getClass().getName() + " -> no frames")
                .getJSONObject("message").getJSONObject("data").getJSONObject("debug_info");
        assertEquals("", debugInfo.getString("file"));
        assertTrue(debugInfo.getString("stacktrace").contains("no frames"));
    }

    @Test
    public void nativeLogAndCrashReachTheServerWithTheStackPassedIn() throws Exception {
        // Native code may report before the SDK has started: nothing is sent, and nothing is thrown.
        NativeLog.nativeCrash("Decoder", "too early", "#0 main");
        sdk.startOnline();

        NativeLog.nativeLog("ERROR", "png.c", 88, "read_row", "Decoder", "bad row", "#0 read_row");
        NativeLog.nativeCrash("Decoder", "SIGSEGV in decode_row", "#0 decode_row\n#1 png_read_rows");
        new SdkApi().goOnline();

        assertEquals("#0 decode_row\n#1 png_read_rows", awaitCrash("SIGSEGV in decode_row").getJSONObject("message")
                .getJSONObject("data").getJSONObject("debug_info").getString("stacktrace"));
        sdk.await(() -> sdk.backend.state().getJSONObject("messages").has("LOG"));
        JSONObject log = sdk.backend.state().getJSONObject("messages").getJSONArray("LOG").getJSONObject(0)
                .getJSONObject("message").getJSONObject("data");
        assertEquals("bad row", log.getString("message"));
        assertEquals("#0 read_row", log.getJSONObject("debug_info").getString("stacktrace"));
    }

    @Test
    public void crashOfTheLastRunIsUploadedAtTheNextStart() throws Exception {
        sdk.startOnline();
        // The login's own upload is over before the crash.
        DaggerInjector.get().getSdkExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        DaggerInjector.get().getNetworkExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        DaggerInjector.get().getDatabaseExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        DaggerInjector.get().getNetworkExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        final UnsupportedOperationException crash = new UnsupportedOperationException("not yet");
        Thread worker = new Thread(() -> {
            throw crash;
        });
        worker.start();
        worker.join();
        awaitPassedOn(crash);
        DaggerInjector.get().getDatabaseExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);

        // The process ends with the crash; the app starts again and the stored user logs in silently.
        final Object lastRun = DaggerInjector.get();
        sdk.start(sdk.config(SdkHost.QA_KEY).build());
        sdk.await(() -> DaggerInjector.get() != lastRun && !DaggerInjector.get().getSession().isLocal());

        JSONObject issue = awaitCrash("java.lang.UnsupportedOperationException -> not yet");
        // Sent under the session of the run that crashed.
        assertEquals(sdk.backend.state().getJSONArray("logins").getJSONObject(0).getString("session_key"),
                issue.getString("session_key"));
    }

    @Test
    public void caughtExceptionsAreReportedThroughTheCrashComponent() throws Exception {
        sdk.startOnline();
        CaughtExceptionInterface crashes = CrashAppComponent.Initializer.init(new CrashModule()).getCaughtExceptionInterface();

        crashes.reportCrash((Throwable) null);
        crashes.reportCrash(new RuntimeException("wrapper", new AssertionError("size was 0")));
        crashes.reportCrash(new RuntimeException("wrapper", new java.io.IOException("disk")));
        crashes.reportCrash("native crash", new JSONObject().put("file", "jni.c").put("line", 12)
                .put("function", "render").put("stacktrace", "#0 render").toString());
        new SdkApi().goOnline();

        JSONObject debugInfo = awaitCrash("native crash").getJSONObject("message").getJSONObject("data").getJSONObject("debug_info");
        assertEquals("jni.c", debugInfo.getString("file"));
        assertEquals(12, debugInfo.getInt("line"));
        // The cause is reported, not its wrapper.
        awaitCrash("Assertion Error -> size was 0");
        awaitCrash("java.io.IOException -> disk");
    }
}
