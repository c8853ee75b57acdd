package com.norvavo.android.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.model.Update;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** After login, a bootstrap that names a newer version shows the recommended-update toast. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        sdk.qaBootstrap().put("update", new JSONObject()
                .put("link", "https://updates.example/app").put("changelog", "Fixes")
                .put("current_version", new JSONObject().put("number", 2).put("name", "v2")));
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** Logs the anonymous default user in against the edited stand-in and waits until the login dialog has handed on. */
    void startAndLogIn(String permissions) throws Exception {
        sdk.qaBootstrap().put("permissions", permissions);
        sdk.start(sdk.config(SdkHost.QA_KEY).withDefaultUser("anonymous@login.example").build());
        sdk.await(() -> sdk.backend.state().getJSONArray("logins").length() > 0);
        sdk.await(() -> !DaggerInjector.get().getSession().isLocal());
        sdk.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && !dialog.isShowing();
        });
    }

    @Test
    public void updateInTheBootstrapShowsTheToastAfterLogin() throws Exception {
        startAndLogIn("FULL");
        assertEquals("A newer version than v0 (0) is available. Please update the app.", ShadowToast.getTextOfLatestToast());
        Update update = DaggerInjector.get().getApiResponseCache().getBootstrap().getUpdate();
        assertEquals(update, Update.fromJson(update.toJson()));
    }

    @Test
    public void noToastWhenLoggingIsNotPermitted() throws Exception {
        startAndLogIn("DONT_LOG");
        assertFalse(DaggerInjector.get().getSession().isLocal());
        assertNull(ShadowToast.getLatestToast());
    }
}
