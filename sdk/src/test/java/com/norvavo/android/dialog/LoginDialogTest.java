package com.norvavo.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The login dialogs: password, beta e-mail, anonymous, and switching the user from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }


    static View view(int id) {
        return SdkHost.shownDialog().findViewById(id);
    }

    static void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    static String errorText() {
        return ((TextView) view(R.id.applause_login_error_text)).getText().toString();
    }

    JSONArray logins() throws Exception {
        return sdk.backend.state().getJSONArray("logins");
    }

    void startAtTheLoginDialog(String key) throws Exception {
        sdk.start(sdk.config(key).build());
        sdk.await(() -> SdkHost.shownDialog() instanceof PasswordLoginDialog);
    }

    /** The client exists once the app has logged in, so the session is asked only after that. */
    void startAnonymous() throws Exception {
        sdk.start(sdk.config(SdkHost.QA_KEY).withDefaultUser("anonymous@login.example").build());
        sdk.awaitState("logins");
        sdk.await(() -> SdkHost.shownDialog() == null && !DaggerInjector.get().getSession().isLocal());
    }

    @Test
    public void typedEmailAndPasswordLogTheUserIn() throws Exception {
        startAtTheLoginDialog(SdkHost.QA_KEY);
        assertFalse(view(R.id.applause_login_btn_login).isEnabled());
        type(R.id.applause_login_email_edit, SdkHost.USER);
        assertFalse(view(R.id.applause_login_btn_login).isEnabled());
        type(R.id.applause_login_password_edit, SdkHost.PASSWORD);

        view(R.id.applause_login_btn_login).performClick();
        sdk.await(() -> SdkHost.shownDialog() == null);

        assertEquals("OK", logins().getJSONObject(0).getString("status"));
        assertEquals(SdkHost.USER, logins().getJSONObject(0).getString("email"));
        assertFalse(DaggerInjector.get().getSession().isLocal());
        sdk.await(() -> SdkHost.USER.equals(DaggerInjector.get().getAuthStorage().getUsername()));
    }

    @Test
    public void wrongPasswordOrServerDownShowsTheErrorAndKeepsTheForm() throws Exception {
        startAtTheLoginDialog(SdkHost.QA_KEY);
        type(R.id.applause_login_email_edit, SdkHost.USER);
        type(R.id.applause_login_password_edit, "wrong");

        view(R.id.applause_login_btn_login).performClick();
        sdk.await(() -> view(R.id.applause_login_error_container).getVisibility() == View.VISIBLE);
        assertEquals("Wrong e-mail or password.", errorText());
        assertEquals(View.VISIBLE, view(R.id.applause_login_container).getVisibility());
        assertEquals(View.GONE, view(R.id.applause_login_loading_container).getVisibility());
        assertTrue(DaggerInjector.get().getSession().isLocal());
        view(R.id.applause_login_error_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view(R.id.applause_login_error_container).getVisibility());

        sdk.backend.stop();
        view(R.id.applause_login_btn_login).performClick();
        sdk.await(() -> "Could not reach the server.".equals(errorText()));
        assertTrue(DaggerInjector.get().getSession().isLocal());
    }

    @Test
    public void betaDialogLogsInWithTheEmailOnly() throws Exception {
        startAtTheLoginDialog(SdkHost.BETA_KEY);
        assertTrue(SdkHost.shownDialog() instanceof BetaPasswordLoginDialog);
        assertEquals("Log in to Norvavo Beta", ((TextView) view(R.id.applause_login_header2)).getText().toString());
        assertEquals(View.GONE, view(R.id.applause_login_password_edit).getVisibility());
        assertEquals(View.GONE, view(R.id.applause_login_btn_anon_login).getVisibility());

        type(R.id.applause_login_email_edit, SdkHost.USER);
        assertTrue(view(R.id.applause_login_btn_login).isEnabled());
        view(R.id.applause_login_btn_login).performClick();
        // the beta app's survey may follow the login dialog at once
        sdk.await(() -> !(SdkHost.shownDialog() instanceof LoginDialog));

        assertEquals("OK", logins().getJSONObject(0).getString("status"));
        assertEquals(SdkHost.USER, logins().getJSONObject(0).getString("email"));
        assertFalse(DaggerInjector.get().getSession().isLocal());
    }

    @Test
    public void anonymousDefaultUserIsLoggedInWithoutAClick() throws Exception {
        startAnonymous();

        assertEquals("anonymous@login.example", logins().getJSONObject(0).getString("email"));
        assertEquals("OK", logins().getJSONObject(0).getString("status"));
    }

    @Test
    public void cancellingTheLoginDialogWithoutAUserEndsTheApp() throws Exception {
        startAtTheLoginDialog(SdkHost.QA_KEY);
        ShadowDialog.getLatestDialog().cancel();
        sdk.await(() -> ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void switchUserFromTheSettingsStartsANewSessionForTheNewUser() throws Exception {
        startAnonymous();
        String anonymousKey = logins().getJSONObject(0).getString("session_key");

        DaggerInjector.get().getReportDialog().show();
        view(R.id.applause_settings_switch_user).performClick();
        sdk.await(() -> SdkHost.shownDialog() instanceof PasswordLoginDialog);
        // no automatic anonymous login from the settings, and cancelling only closes the dialog
        assertEquals(1, logins().length());
        ShadowDialog.getLatestDialog().cancel();
        sdk.await(() -> SdkHost.shownDialog() == null);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        DaggerInjector.get().getReportDialog().show();
        view(R.id.applause_settings_switch_user).performClick();
        sdk.await(() -> SdkHost.shownDialog() instanceof PasswordLoginDialog);
        type(R.id.applause_login_email_edit, SdkHost.USER);
        type(R.id.applause_login_password_edit, SdkHost.PASSWORD);
        view(R.id.applause_login_btn_login).performClick();
        sdk.await(() -> SdkHost.shownDialog() == null);

        String userKey = logins().getJSONObject(1).getString("session_key");
        assertEquals(SdkHost.USER, logins().getJSONObject(1).getString("email"));
        assertNotEquals(anonymousKey, userKey);
        assertEquals(userKey, DaggerInjector.get().getDbInterface().getCurrentSession().getKey());
        sdk.await(() -> SdkHost.USER.equals(DaggerInjector.get().getAuthStorage().getUsername()));
        assertNull(SdkHost.shownDialog());
    }
}
