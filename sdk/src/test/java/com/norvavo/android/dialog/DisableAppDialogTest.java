package com.norvavo.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The app-disabled dialog, shown when the app has no permission, and its way out. */
@RunWith(RobolectricTestRunner.class)
public class DisableAppDialogTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }


    static String text(int id) {
        return ((TextView) SdkHost.shownDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void permissionNoneShowsTheDialogAndItsButtonOrBackEndsTheApp() throws Exception {
        sdk.qaBootstrap().put("permissions", "NONE");
        sdk.start(sdk.config(SdkHost.QA_KEY).build());
        sdk.await(() -> SdkHost.shownDialog() != null);

        assertTrue(SdkHost.shownDialog() instanceof DisableAppDialog);
        assertEquals("App disabled", text(R.id.applause_generic_dialog_title));
        assertEquals("Version v0 (0) of this app has been disabled.", text(R.id.applause_generic_dialog_body));
        assertEquals("Close app", text(R.id.applause_generic_dialog_right_btn));
        assertEquals(0, sdk.backend.state().getJSONArray("logins").length());

        SdkHost.shownDialog().findViewById(R.id.applause_generic_dialog_right_btn).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        ShadowProcess.clearKilledProcesses();
        ShadowDialog.getLatestDialog().cancel();
        sdk.await(() -> ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginAnsweredWithPermissionNoneShowsTheDialogAndStoresNothing() throws Exception {
        sdk.start(sdk.config(SdkHost.QA_KEY).build());
        sdk.await(() -> SdkHost.shownDialog() instanceof PasswordLoginDialog);
        sdk.qaBootstrap().put("permissions", "NONE");

        SdkHost.shownDialog().findViewById(R.id.applause_login_btn_anon_login).performClick();
        sdk.await(() -> SdkHost.shownDialog() instanceof DisableAppDialog);

        assertEquals("OK", sdk.backend.state().getJSONArray("logins").getJSONObject(0).getString("status"));
        assertTrue(DaggerInjector.get().getSession().isLocal());
        assertEquals("", DaggerInjector.get().getAuthStorage().getUsername());
    }
}
