package com.norvavo.android.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        LibLog.debugEnabled = false;
        sdk.stop();
    }

    /** As the library reads the switch when it loads. */
    static void loadLibLogWith(String property) {
        ShadowSystemProperties.override("debug.sdk.log", property);
        LibLog.debugEnabled = Utils.isDebugLogEnabled();
    }

    static List<String> sdkLines() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LibLog.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void debugPropertyShowsEveryRequestAndResponse() throws Exception {
        loadLibLogWith("1");
        sdk.startOnline();

        List<String> lines = sdkLines();
        assertTrue(lines.contains("Request to: device/identify"));
        assertTrue(lines.contains("Return from: device/login"));
        int body = lines.indexOf("Request to: device/identify") + 2;
        assertTrue(lines.get(body).contains("\"application_key\":\"" + SdkHost.QA_KEY + "\""));
    }

    @Test
    public void withoutThePropertyOnlyStatusLinesShow() throws Exception {
        loadLibLogWith("0");
        sdk.startOnline();

        List<String> lines = sdkLines();
        assertTrue(lines.contains("Application has internet permission"));
        for (String line : lines) {
            assertFalse(line, line.startsWith("Request to:") || line.contains("application_key"));
        }
    }

    @Test
    public void failedRequestIsLoggedWithItsCause() throws Exception {
        loadLibLogWith("1");
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        sdk.start(new com.norvavo.android.config.Configuration.Builder(sdk.app).withAPIKey(SdkHost.QA_KEY)
                .withServerURL("http://127.0.0.1:" + closed).build());

        final String[] cause = new String[1];
        sdk.await(() -> {
            List<String> lines = sdkLines();
            int at = lines.indexOf("Exception from: device/identify");
            return at >= 0 && at + 1 < lines.size() && (cause[0] = lines.get(at + 1)) != null;
        });
        assertTrue(cause[0], cause[0].contains("java.net.ConnectException"));
    }
}
