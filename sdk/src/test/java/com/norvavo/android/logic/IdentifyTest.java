package com.norvavo.android.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.config.key.ApplicationKey;
import com.norvavo.android.dialog.DisableAppDialog;
import com.norvavo.android.dialog.PasswordLoginDialog;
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

/** The app identifies itself at start; the result chooses login dialog, failure toast or disable dialog. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** The dialog view NavigationCenter shows in the latest window, or null. */
    static Object shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void identifyWithTheServerLeadsToTheLoginDialog() throws Exception {
        sdk.start(sdk.config(SdkHost.QA_KEY).build());
        sdk.await(() -> shownDialog() != null);

        JSONObject identify = sdk.backend.state().getJSONArray("identifies").getJSONObject(0);
        assertEquals("OK", identify.getString("status"));
        assertEquals(SdkHost.QA_KEY, identify.getJSONObject("request").getString("application_key"));
        assertEquals(IdentifyResult.OK, DaggerInjector.get().getApiResponseCache().getIdentifyResponse().getResult());
        assertTrue(shownDialog() instanceof PasswordLoginDialog);
        assertEquals(0, sdk.backend.state().getJSONArray("logins").length());
    }

    @Test
    public void unreachableServerShowsTheToastAndNoLogin() throws Exception {
        StubBackend gone = new StubBackend(new JSONObject());
        String url = "http://127.0.0.1:" + gone.start(0);
        gone.stop();
        sdk.start(sdk.config(SdkHost.QA_KEY).withServerURL(url).build());
        sdk.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Could not connect to " + url + ".", ShadowToast.getTextOfLatestToast());
        assertEquals(IdentifyResult.OFFLINE, DaggerInjector.get().getApiResponseCache().getIdentifyResponse().getResult());
        assertNull(shownDialog());
        assertTrue(DaggerInjector.get().getSession().isLocal());
    }

    @Test
    public void unknownAppKeyShowsTheDisableDialogAndNoLogin() throws Exception {
        String body = "1g" + "a1b2c3" + "g1g1g";
        String unknownKey = body + ApplicationKey.checksumAdler32(body);
        sdk.start(sdk.config(unknownKey).build());
        sdk.await(() -> shownDialog() != null);

        assertEquals("BAD_APPLICATION", sdk.backend.state().getJSONArray("identifies").getJSONObject(0).getString("status"));
        assertTrue(shownDialog() instanceof DisableAppDialog);
        assertEquals("App disabled", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.applause_generic_dialog_title)).getText().toString());
        assertEquals(0, sdk.backend.state().getJSONArray("logins").length());
    }
}
