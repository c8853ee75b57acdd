package com.norvavo.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.hardware.SensorManager;
import android.os.Looper;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.dialog.report.ReportDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.packet.AttachmentUploadProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SDK's status-bar notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    SdkHost sdk;
    NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        notifications = sdk.app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    Notification report() {
        return shadowOf(notifications).getNotification(ReportNotification.ID);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logged in, and the plugins told so (shake then listens to the accelerometer). */
    void awaitLoginFinished() throws Exception {
        final SensorManager sensors = sdk.app.getSystemService(SensorManager.class);
        sdk.await(() -> !shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void reportNotificationOpensTheReportChooser() throws Exception {
        sdk.startOnline();
        sdk.await(() -> report() != null);
        Notification notification = report();
        assertEquals(sdk.app.getString(R.string.applause_notification_report_text),
                notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        notification.contentIntent.send();
        idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertSame(sdk.host.get(), ((ContextWrapper) chooser.getContext()).getBaseContext());
        assertNotNull(chooser.findViewById(R.id.applause_report_view));
    }

    @Test
    public void hiddenWhileSdkFeaturesAreHidden() throws Exception {
        sdk.startOnline();
        sdk.await(() -> report() != null);

        ReportDialog dialog = DaggerInjector.get().getReportDialog();
        dialog.show();
        idle();
        assertNull(report());
        dialog.dismiss();
        idle();
        assertNotNull(report());

        sdk.host.pause();
        assertNull(report());
        sdk.host.resume();
        // Shown again, a tap still reaches it.
        report().contentIntent.send();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.applause_report_view));
    }

    @Test
    public void notShownWhenNotificationsAreDisabled() throws Exception {
        sdk.start(sdk.config(SdkHost.QA_KEY).withDefaultUser("anonymous@login.example")
                .withNotificationsEnabled(false).build());
        awaitLoginFinished();
        assertNull(report());
        sdk.host.pause();
        sdk.host.resume();
        assertNull(report());
    }

    @Test
    public void uploadShowsProgressAndFinishClearsAll() throws Exception {
        sdk.startOnline();
        sdk.await(() -> report() != null);

        AttachmentUploadProgress progress = new AttachmentUploadProgress(2048);
        progress.uploadProgress(512);
        Notification upload = shadowOf(notifications).getNotification(UploadNotification.ID);
        assertEquals(25, upload.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(sdk.app.getString(R.string.applause_notification_upload) + " 25%",
                upload.extras.getString(Notification.EXTRA_TEXT));
        progress.uploadProgress(1536);
        assertNull(shadowOf(notifications).getNotification(UploadNotification.ID));

        // A failed login of another user ends the client's work and clears the notifications.
        new AttachmentUploadProgress(2048).uploadProgress(1024);
        assertNotNull(shadowOf(notifications).getNotification(UploadNotification.ID));
        LoginResponse failed = DaggerInjector.get().getClient().login(SdkHost.USER, "wrong");
        assertFalse(failed.status == LoginResponse.Status.OK);
        assertNull(report());
        assertNull(shadowOf(notifications).getNotification(UploadNotification.ID));
    }
}
