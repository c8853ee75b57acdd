package com.norvavo.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.config.IBuilder;
import com.norvavo.android.exception.ApplauseUncaughtExceptionHandler;
import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.inject.DaggerAppComponent;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.stubs.StubBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: a device under Robolectric (the manifest's permissions granted, on Wi-Fi), the
 * stand-in backend on a free local port, and the SDK started from its own start by a host
 * activity.
 */
public class SdkHost {

    /** Keys of the stand-in's data file: a QA app (SDK profile) and a beta app. */
    public static final String QA_KEY = "1g5e1d7a2c90b34f18g1g1g4e18068d";
    public static final String BETA_KEY = "1gb3c14e7f2a9d6058g1g2g4f1b0693";
    public static final String USER = "tester@example.com";
    public static final String PASSWORD = "tester123";

    public final Application app = RuntimeEnvironment.getApplication();
    /** The data the stand-in serves; a test may edit it before the start. */
    public final JSONObject data;
    public final StubBackend backend;
    public final String serverURL;
    public final NetworkInfo wifi;
    public ActivityController<Activity> host;

    public SdkHost() throws Exception {
        freshProcess();
        data = StubBackend.loadData(null);
        backend = new StubBackend(data);
        serverURL = "http://127.0.0.1:" + backend.start(0);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
    }

    /** The QA app's bootstrap in the stand-in's data. */
    public JSONObject qaBootstrap() throws Exception {
        return data.getJSONArray("apps").getJSONObject(0).getJSONObject("bootstrap");
    }

    /** A builder for the given key that points at the stand-in. */
    public IBuilder config(String apiKey) {
        return new Configuration.Builder(app).withAPIKey(apiKey).withServerURL(serverURL);
    }

    /** Opens a host activity and starts the SDK from it, as a host app does. */
    public boolean start(Configuration configuration) {
        Applause.started = false;
        host = Robolectric.buildActivity(Activity.class).setup();
        return Applause.startNewSession(host.get(), configuration);
    }

    /** Starts with the QA key, logs in the default user anonymously, and waits for the online session. */
    public void startOnline() throws Exception {
        start(config(QA_KEY).withDefaultUser("anonymous@login.example").build());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return DaggerInjector.get() != null;
            }
        });
        // the start ends on the SDK's own thread
        SdkExecutor.DEFAULT.submit(new Runnable() {
            public void run() {
            }
        }).get(20, TimeUnit.SECONDS);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !DaggerInjector.get().getSession().isLocal();
            }
        });
    }

    /** Runs the main looper until condition holds; fails after 60 s. */
    public void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the backend holds something under key of its state, and returns the state. */
    public JSONObject awaitState(final String key) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Object held = backend.state().get(key);
                return held instanceof JSONArray ? ((JSONArray) held).length() > 0 : ((JSONObject) held).length() > 0;
            }
        });
        return backend.state();
    }

    /** The content view of the dialog on screen, or null. */
    public static View shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Waits for a showing dialog that holds a visible view with the given id, and returns that view. */
    public View awaitDialogView(final int id) throws Exception {
        final View[] found = new View[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                found[0] = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                return found[0] != null && found[0].isShown();
            }
        });
        return found[0];
    }

    public void stop() {
        DaggerAppComponent sdk = DaggerInjector.get();
        if (sdk != null) {
            // what this test set going on the SDK's threads ends in this test
            ThreadPoolExecutor[] executors = {sdk.getSdkExecutor(), sdk.getNetworkExecutor(),
                    sdk.getDatabaseExecutor(), sdk.getImageExecutor()};
            for (int round = 0; round < 2; round++) {
                for (ThreadPoolExecutor executor : executors) {
                    try {
                        executor.submit(new Runnable() {
                            public void run() {
                            }
                        }).get(20, TimeUnit.SECONDS);
                    } catch (Exception ignored) {
                        // an executor that does not drain is left to run on
                    }
                }
            }
        }
        freshProcess();
        backend.stop();
    }

    /**
     * As in a new process: no SDK graph and no SDK crash handler left by an earlier test in this
     * sandbox (each start installs one around the one before).
     */
    static void freshProcess() {
        ReflectionHelpers.setStaticField(DaggerInjector.class, "component", null);
        while (Thread.getDefaultUncaughtExceptionHandler() instanceof ApplauseUncaughtExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(ReflectionHelpers.<Thread.UncaughtExceptionHandler>getField(
                    Thread.getDefaultUncaughtExceptionHandler(), "previousExceptionHandler"));
        }
    }
}
