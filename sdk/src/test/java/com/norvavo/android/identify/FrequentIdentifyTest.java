package com.norvavo.android.identify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.norvavo.android.SdkHost;
import com.norvavo.android.dialog.DisableAppDialog;
import com.norvavo.android.inject.DaggerInjector;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Once logged in, every network connection identifies the app again and acts on the answer. */
@RunWith(RobolectricTestRunner.class)
public class FrequentIdentifyTest {

    SdkHost sdk;
    int identifies;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        sdk.start(sdk.config(SdkHost.QA_KEY).withDefaultUser("anonymous@login.example").build());
        sdk.await(() -> sdk.backend.state().getJSONArray("logins").length() > 0);
        sdk.await(() -> !DaggerInjector.get().getSession().isLocal());
        sdk.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // what the login's own switch to online mode queued has run
        DaggerInjector.get().getNetworkExecutor().submit(() -> { }).get();
        DaggerInjector.get().getNetworkExecutor().submit(() -> { }).get();
        sdk.await(() -> true);
        identifies = sdk.backend.state().getJSONArray("identifies").length();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** The device reports its Wi-Fi connection until the stand-in has one more identify. */
    void reconnect() throws Exception {
        sdk.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, sdk.wifi));
        sdk.await(() -> sdk.backend.state().getJSONArray("identifies").length() > identifies);
    }


    @Test
    public void appDisabledMeanwhileShowsTheDisableDialogOnReconnect() throws Exception {
        sdk.qaBootstrap().put("permissions", "NONE");
        reconnect();
        sdk.await(() -> SdkHost.shownDialog() instanceof DisableAppDialog);
        assertEquals(SdkHost.QA_KEY, sdk.backend.state().getJSONArray("identifies").getJSONObject(identifies)
                .getJSONObject("request").getString("application_key"));
    }

    @Test
    public void updatePublishedMeanwhileShowsTheUpdateToastOnReconnect() throws Exception {
        sdk.qaBootstrap().put("update", new JSONObject().put("link", "https://updates.example/app"));
        reconnect();
        sdk.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("A newer version than v0 (0) is available. Please update the app.", ShadowToast.getTextOfLatestToast());
    }
}
