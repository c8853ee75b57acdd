package com.norvavo.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.norvavo.android.SdkHost;
import com.norvavo.android.dialog.PasswordLoginDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.login.LoginResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A stored user is logged in without UI after identify, and the login is wired into the session. */
@RunWith(RobolectricTestRunner.class)
public class SilentLoginTest {

    SdkHost sdk;
    SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        preferences = sdk.app.getSharedPreferences("sdk.preferences", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    static Object shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    void startWithStoredUser(String password) throws Exception {
        preferences.edit().putString("username", SdkHost.USER).putString("password", password).commit();
        sdk.start(sdk.config(SdkHost.QA_KEY).build());
        sdk.awaitState("logins");
    }

    @Test
    public void storedUserIsLoggedInWithoutDialog() throws Exception {
        startWithStoredUser(SdkHost.PASSWORD);
        sdk.await(() -> !DaggerInjector.get().getSession().isLocal() && preferences.getInt("loginCount", 0) == 1);

        JSONObject login = sdk.backend.state().getJSONArray("logins").getJSONObject(0);
        assertEquals("OK", login.getString("status"));
        assertEquals(SdkHost.USER, login.getString("email"));
        assertEquals(login.getString("session_key"), DaggerInjector.get().getSession().sessionKey);
        assertEquals(login.getString("session_key"), DaggerInjector.get().getDbInterface().getCurrentSession().getKey());
        assertEquals(SdkHost.USER, preferences.getString("username", ""));
        assertNull(shownDialog());
    }

    @Test
    public void aSecondLoginOfTheSameUserReusesTheCachedResponse() throws Exception {
        startWithStoredUser(SdkHost.PASSWORD);
        sdk.await(() -> !DaggerInjector.get().getSession().isLocal());
        LoginResponse first = DaggerInjector.get().getApiResponseCache().getLoginResponse();

        LoginResponse again = DaggerInjector.get().getClient().login(SdkHost.USER.toUpperCase(), SdkHost.PASSWORD);

        assertSame(first, again);
        assertEquals(1, sdk.backend.state().getJSONArray("logins").length());
    }

    @Test
    public void refusedStoredCredentialsAreClearedAndTheLoginDialogShown() throws Exception {
        startWithStoredUser("wrong");
        sdk.await(() -> shownDialog() != null);

        assertEquals("BAD_CREDENTIALS", sdk.backend.state().getJSONArray("logins").getJSONObject(0).getString("status"));
        assertTrue(shownDialog() instanceof PasswordLoginDialog);
        assertTrue(DaggerInjector.get().getSession().isLocal());
        sdk.await(() -> !preferences.contains("username") && !preferences.contains("password"));
    }
}
