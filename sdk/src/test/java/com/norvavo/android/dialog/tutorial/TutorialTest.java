package com.norvavo.android.dialog.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;

import android.support.v4.view.ViewPager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The tutorial after login, led by the server's welcome (splash) message.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    JSONObject qaApp() throws Exception {
        return sdk.data.getJSONArray("apps").getJSONObject(0);
    }

    void showTutorial(boolean on) throws Exception {
        sdk.qaBootstrap().getJSONObject("configuration").put("show_tutorial", on);
    }

    void welcome(String hash) throws Exception {
        qaApp().put("message", new JSONObject().put("content", "Welcome").put("hash", hash).put("url", sdk.serverURL + "/welcome"));
    }

    /**
     * Starts against the host's backend and waits until login has finished: the tutorial shows,
     * or else shake listens to the accelerometer.
     */
    void startOnline() throws Exception {
        sdk.start(sdk.config(SdkHost.QA_KEY).withDefaultUser("anonymous@login.example").build());
        final SensorManager sensors = sdk.app.getSystemService(SensorManager.class);
        sdk.await(() -> tutorial() != null || !shadowOf(sensors).getListeners().isEmpty());
    }

    /** The tutorial on screen, or null. */
    View tutorial() {
        android.app.Dialog window = ShadowDialog.getLatestDialog();
        return window != null && window.isShowing() ? window.findViewById(R.id.applause_tutorial_pager) : null;
    }

    int pages() {
        return ((ViewPager) tutorial()).getAdapter().getCount();
    }

    void close() {
        ShadowDialog.getLatestDialog().findViewById(R.id.applause_tutorial_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tutorial());
    }

    /**
     * The device reconnects: the SDK identifies again and reacts to the answer on the main thread.
     * Returns once that has run.
     */
    void reconnect() throws Exception {
        final int identifies = sdk.backend.state().getJSONArray("identifies").length();
        DaggerInjector.get().getClient().onNetworkConnection();
        sdk.await(() -> sdk.backend.state().getJSONArray("identifies").length() > identifies);
        final AtomicBoolean done = new AtomicBoolean();
        final Handler main = new Handler(Looper.getMainLooper());
        DaggerInjector.get().getNetworkExecutor().execute(() -> main.post(() -> done.set(true)));
        sdk.await(done::get);
    }

    @Test
    public void tutorialWithTheWelcomeMessageShowsAfterLogin() throws Exception {
        showTutorial(true);
        welcome("h1");
        startOnline();
        assertEquals(6, pages());
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.applause_tutorial_step1_web_view);
        assertEquals(sdk.serverURL + "/welcome", shadowOf(page).getLastLoadedUrl());
        // A link followed in the welcome page opens in the browser.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/news"));
        Intent browser = shadowOf(sdk.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
        assertTrue(DaggerInjector.get().getPreferencesStore().getSeenTutorial());
        // Every page can be shown.
        ViewPager pager = (ViewPager) tutorial();
        for (int i = 0; i < pages(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(pager.findViewWithTag("TAG_" + i));
        }
        close();
    }

    @Test
    public void shownOnceAndAgainForANewWelcomeMessage() throws Exception {
        showTutorial(true);
        startOnline();
        assertEquals(5, pages());
        close();

        reconnect();
        assertNull(tutorial());

        welcome("h1");
        reconnect();
        assertEquals(6, pages());
        close();

        reconnect();
        assertNull(tutorial());
    }

    @Test
    public void notShownWhenTheServerTurnsItOff() throws Exception {
        showTutorial(false);
        welcome("h1");
        startOnline();
        reconnect();
        assertNull(tutorial());
        assertFalse(DaggerInjector.get().getPreferencesStore().getSeenTutorial());
    }
}
