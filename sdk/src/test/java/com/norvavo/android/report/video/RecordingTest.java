package com.norvavo.android.report.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.notification.ReportNotification;
import com.norvavo.android.notification.VideoNotification;
import com.norvavo.android.ui.ProblemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * A screen recording attached to a bug report, from the attachment chooser to the video
 * notification's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    static final int BITRATE = 1000000;

    SdkHost sdk;
    NotificationManager notifications;
    ActivityController<ProblemActivity> problem;
    RecordingSession session;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        // The QA app with a video bitrate, so the chooser offers screen recording.
        sdk.qaBootstrap().getJSONObject("configuration").put("video_bitrate", BITRATE);
        sdk.start(sdk.config(SdkHost.QA_KEY).withDefaultUser("anonymous@login.example").build());

        // A bug report is open: report notification, bug, screenshot, bug screen.
        notifications = sdk.app.getSystemService(NotificationManager.class);
        sdk.await(() -> shadowOf(notifications).getNotification(ReportNotification.ID) != null);
        shadowOf(notifications).getNotification(ReportNotification.ID).contentIntent.send();
        sdk.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.applause_report_dialog_bug).performClick();
        problem = openBugScreen();
        session = DaggerInjector.get().getRecordingSession();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** The bug screen's start intent among the activities started since the last call, or null. */
    Intent startedBugScreen() {
        for (Intent next; (next = shadowOf(sdk.app).getNextStartedActivity()) != null; ) {
            if (ProblemActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Waits for the bug screen to be started and brings it to the front over the host. */
    ActivityController<ProblemActivity> openBugScreen() throws Exception {
        final Intent[] started = new Intent[1];
        sdk.await(() -> (started[0] = startedBugScreen()) != null);
        sdk.host.pause();
        return Robolectric.buildActivity(ProblemActivity.class, started[0]).setup();
    }

    /**
     * The system's side of the consent screen: on "Start now" the result carries a media
     * projection token, which the device grants here.
     */
    static Intent consentGranted() {
        final Binder token = new Binder();
        final Object projection = Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("asBinder")) return token;
                    if (method.getName().equals("applyVirtualDisplayFlags")) return args[0];
                    if (type == boolean.class) return true;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return (IInterface) projection;
            }
        });
        return new Intent().putExtras(extras);
    }

    /** Attach → screen recording on the bug screen, answered by the consent screen. */
    void recordScreen(int resultCode, Intent consent) {
        ProblemActivity activity = problem.get();
        shadowOf(activity).clickMenuItem(R.id.applause_attach_file);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) activity.getFragmentManager().findFragmentByTag("applause_dialog");
        chooser.getDialog().findViewById(R.id.applause_report_take_video).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, consent);
    }

    /** The device's recorder writes the file while it records. */
    File recordedFile() throws Exception {
        FileOutputStream out = new FileOutputStream(session.videoFile);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        return session.videoFile;
    }

    /** Taps an action of the video notification, as the tester does to stop recording. */
    void tapVideoAction(int index) throws Exception {
        Notification video = shadowOf(notifications).getNotification(VideoNotification.ID);
        assertEquals(sdk.app.getString(R.string.applause_notification_text_stop_video),
                video.extras.getString(Notification.EXTRA_TEXT));
        video.actions[index].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two accelerometer samples, the second one strong. The detector reads the wall clock and
     * drops samples less than 150 ms apart, hence the pause before each (timing input, not
     * synchronisation).
     */
    void shake() throws Exception {
        SensorManager sensors = sdk.app.getSystemService(SensorManager.class);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        for (float g : new float[]{0, 1000}) {
            Thread.sleep(200);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{g, g, g}).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bug screen closes and the host app comes back to the front. */
    void leaveBugScreen() {
        problem.pause().stop().destroy();
        sdk.host.resume();
    }

    @Test
    public void recordingIsAttachedToTheBugAndTheReportReopens() throws Exception {
        recordScreen(Activity.RESULT_OK, consentGranted());
        assertEquals(sdk.app.getString(R.string.applause_video_recording_has_started), ShadowToast.getTextOfLatestToast());
        assertTrue(problem.get().isFinishing());
        assertTrue(session.isRunning());
        assertEquals(BITRATE, shadowOf(session.mediaRecorder).getVideoEncodingBitRate());
        File video = recordedFile();
        leaveBugScreen();

        tapVideoAction(0); // Save
        problem = openBugScreen();
        List<ImageAttachmentModel> attachments = DaggerInjector.get().getBug().getAttachments();
        assertEquals(2, attachments.size());
        assertEquals(video.getAbsolutePath(), attachments.get(1).getScreenshotPath());
        assertEquals(ImageAttachmentModel.Type.VIDEO, attachments.get(1).getType());
        assertTrue(video.exists());
        assertFalse(session.isRunning());
        assertNull(shadowOf(notifications).getNotification(VideoNotification.ID));
    }

    @Test
    public void deniedConsentDoesNotStartAndCancelDropsTheVideo() throws Exception {
        recordScreen(Activity.RESULT_CANCELED, null);
        assertEquals(sdk.app.getString(R.string.applause_video_recording_failed_to_start), ShadowToast.getTextOfLatestToast());
        assertFalse(problem.get().isFinishing());
        assertFalse(session.isRunning());
        assertNull(shadowOf(notifications).getNotification(VideoNotification.ID));

        recordScreen(Activity.RESULT_OK, consentGranted());
        File video = recordedFile();
        leaveBugScreen();
        // While recording, the report notification stays away even with the host in front, and
        // a shake does not open a report.
        assertNull(shadowOf(notifications).getNotification(ReportNotification.ID));
        shake();
        assertNull(startedBugScreen());

        tapVideoAction(1); // Cancel
        problem = openBugScreen();
        assertEquals(1, DaggerInjector.get().getBug().getAttachments().size());
        assertFalse(video.exists());
        assertFalse(session.isRunning());
        assertNull(shadowOf(notifications).getNotification(VideoNotification.ID));

        // With the recording over, a shake goes on with the open bug report again.
        leaveBugScreen();
        sdk.await(() -> {
            shake();
            return startedBugScreen() != null;
        });
    }
}
