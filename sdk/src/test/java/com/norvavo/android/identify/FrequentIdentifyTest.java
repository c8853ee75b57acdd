package com.norvavo.android.identify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.norvavo.android.SdkHost;
import com.norvavo.android.dialog.DisableAppDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.stubs.StubBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J24: once logged in, every network connection identifies the app again and acts on the answer. */
@RunWith(RobolectricTestRunner.class)
public class FrequentIdentifyTest {

    SdkHost sdk;
    JSONObject data;
    StubBackend backend;
    int identifies;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        data = StubBackend.loadData(null);
        backend = new StubBackend(data);
        String url = "http://127.0.0.1:" + backend.start(0);
        sdk.start(sdk.config(SdkHost.QA_KEY).withServerURL(url).withDefaultUser("anonymous@login.example").build());
        sdk.await(() -> backend.state().getJSONArray("logins").length() > 0);
        sdk.await(() -> !DaggerInjector.get().getSession().isLocal());
        sdk.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // what the login's own switch to online mode queued has run
        DaggerInjector.get().getNetworkExecutor().submit(() -> { }).get();
        DaggerInjector.get().getNetworkExecutor().submit(() -> { }).get();
        sdk.await(() -> true);
        identifies = backend.state().getJSONArray("identifies").length();
    }

    @After
    public void tearDown() {
        backend.stop();
        sdk.stop();
    }

    JSONObject bootstrap() throws Exception {
        return data.getJSONArray("apps").getJSONObject(0).getJSONObject("bootstrap");
    }

    /** The device reports its Wi-Fi connection until the stand-in has one more identify. */
    void reconnect() throws Exception {
        sdk.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, sdk.wifi));
        sdk.await(() -> backend.state().getJSONArray("identifies").length() > identifies);
    }


    @Test
    public void appDisabledMeanwhileShowsTheDisableDialogOnReconnect() throws Exception {
        bootstrap().put("permissions", "NONE");
        reconnect();
        sdk.await(() -> SdkHost.shownDialog() instanceof DisableAppDialog);
        assertEquals(SdkHost.QA_KEY, backend.state().getJSONArray("identifies").getJSONObject(identifies)
                .getJSONObject("request").getString("application_key"));
    }

    @Test
    public void updatePublishedMeanwhileShowsTheUpdateToastOnReconnect() throws Exception {
        bootstrap().put("update", new JSONObject().put("link", "https://updates.example/app"));
        reconnect();
        sdk.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("A newer version than v0 (0) is available. Please update the app.", ShadowToast.getTextOfLatestToast());
    }
}
