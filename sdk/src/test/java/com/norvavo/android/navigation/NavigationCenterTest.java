package com.norvavo.android.navigation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.hardware.SensorManager;
import android.os.Looper;

import com.norvavo.android.Applause;
import com.norvavo.android.SdkHost;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.dialog.report.ReportDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.ui.ProblemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * NavigationCenter follows the app's activities, shows one SDK dialog at a time over the one
 * in front, and pauses shake while a dialog or an SDK screen is up.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationCenterTest {

    SdkHost sdk;
    SensorManager sensors;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        sensors = sdk.app.getSystemService(SensorManager.class);
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** Started from the host activity; returns once login has finished (shake then listens). */
    void startOnline() throws Exception {
        sdk.startOnline();
        sdk.await(this::shakeListening);
    }

    boolean shakeListening() {
        return !shadowOf(sensors).getListeners().isEmpty();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity whose window shows the given SDK dialog, or null when it is not on screen. */
    static Activity shownOn(ApplauseDialog dialog) {
        Dialog window = ShadowDialog.getLatestDialog();
        if (window == null || !window.isShowing() || dialog.getRootView() != window.getWindow().getDecorView()) {
            return null;
        }
        return (Activity) ((ContextWrapper) window.getContext()).getBaseContext();
    }

    ReportDialog newDialog() {
        return DaggerInjector.get().getReportDialog();
    }

    @Test
    public void dialogShowsOverTheCurrentActivityWhileShakeIsPaused() throws Exception {
        startOnline();
        ReportDialog dialog = newDialog();
        dialog.show();
        idle();
        assertSame(sdk.host.get(), shownOn(dialog));
        assertFalse(shakeListening());

        dialog.dismiss();
        idle();
        assertNull(shownOn(dialog));
        assertTrue(shakeListening());
    }

    @Test
    public void dialogsWaitForAnActivityQueueAndFollowTheOneInFront() throws Exception {
        startOnline();
        sdk.host.pause();
        assertFalse(shakeListening());
        ReportDialog first = newDialog();
        ReportDialog second = newDialog();
        first.show();
        second.show();
        idle();
        assertNull(shownOn(first));

        sdk.host.resume();
        idle();
        assertSame(sdk.host.get(), shownOn(first));
        first.dismiss();
        idle();
        assertSame(sdk.host.get(), shownOn(second));

        // The app moves to another of its activities: the dialog goes with it.
        sdk.host.pause();
        assertNull(shownOn(second));
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        idle();
        assertSame(next, shownOn(second));
        assertFalse(shakeListening());
    }

    @Test
    public void dialogCancelledWithBackMakesWayForTheNextInTheQueue() throws Exception {
        startOnline();
        ReportDialog first = newDialog();
        ReportDialog second = newDialog();
        first.show();
        second.show();
        idle();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertSame(sdk.host.get(), shownOn(second));
    }

    @Test
    public void sdkScreenInFrontPausesShakeAndKeepsDialogsOff() throws Exception {
        startOnline();
        sdk.host.pause();
        ActivityController<ProblemActivity> problem = Robolectric.buildActivity(ProblemActivity.class).setup();
        assertFalse(shakeListening());
        ReportDialog dialog = newDialog();
        dialog.show();
        idle();
        assertNull(shownOn(dialog));

        problem.pause();
        sdk.host.resume();
        assertTrue(shakeListening());
    }

    @Test
    public void startedFromTheApplicationFindsTheActivityOnScreen() throws Exception {
        Activity onScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ReflectionHelpers.setStaticField(Applause.class, "started", false);
        Applause.startNewSession(sdk.app, sdk.config(SdkHost.QA_KEY).withDefaultUser("anonymous@login.example").build());
        sdk.await(this::shakeListening);

        ReportDialog dialog = newDialog();
        dialog.show();
        idle();
        assertSame(onScreen, shownOn(dialog));
    }
}
