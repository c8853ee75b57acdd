package com.norvavo.android.shake;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.Callable;

/** Shaking the device opens the report chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        device();
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** Device setup before the SDK starts: an accelerometer. */
    public static void device() {
        sensors();
    }

    /** The device's accelerometer (Robolectric's sensor service has none until one is added). */
    static SensorManager sensors() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        return sensors;
    }

    /** The dialog on screen, or null. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Shakes the device until the report chooser shows, and returns it.
     */
    public static Dialog shake(SdkHost sdk) throws Exception {
        shakeUntil(sdk, new Callable<Boolean>() {
            public Boolean call() {
                return showingDialog() != null && showingDialog().findViewById(R.id.applause_report_dialog_bug) != null;
            }
        });
        return showingDialog();
    }

    /**
     * Shakes the device until done holds. The acceleration keeps growing, so any two samples the
     * detector compares differ strongly.
     */
    public static void shakeUntil(SdkHost sdk, final Callable<Boolean> done) throws Exception {
        final SensorManager sensors = sensors();
        final float[] force = {0};
        sdk.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                force[0] += 100;
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                        .setValues(new float[]{force[0], force[0], force[0]}).setTimestamp(1).build());
                return done.call();
            }
        });
    }

    /** Waits until the start's login dialog has gone and the start's callbacks have run. */
    void awaitNoDialog() throws Exception {
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                return showingDialog() == null;
            }
        });
    }

    boolean listening() {
        return !shadowOf(sensors()).getListeners().isEmpty();
    }

    @Test
    public void shakeOpensTheReportChooser() throws Exception {
        sdk.startOnline();

        Dialog chooser = shake(sdk);

        assertNotNull(chooser.findViewById(R.id.applause_report_dialog_feedback));
        assertNotNull(chooser.findViewById(R.id.applause_settings_view));
    }

    @Test
    public void detectorListensOnlyWhileTheAppIsInFrontWithoutDialog() throws Exception {
        sdk.startOnline();
        awaitNoDialog();
        assertTrue(listening());

        Dialog chooser = shake(sdk);
        assertFalse(listening());

        chooser.onBackPressed();
        awaitNoDialog();
        assertTrue(listening());

        sdk.host.pause();
        assertFalse(listening());
        sdk.host.resume();
        assertTrue(listening());
    }

    @Test
    public void shakeStaysOffWhenTheHostTurnsItOff() throws Exception {
        sdk.start(sdk.config(SdkHost.QA_KEY).withDefaultUser("anonymous@login.example")
                .withReportOnShakeEnabled(false).build());
        sdk.awaitState("logins");
        awaitNoDialog();

        assertFalse(listening());
    }

    @Test
    public void shakeStaysOffWhenTheServerForbidsReports() throws Exception {
        sdk.qaBootstrap().put("permissions", "DONT_LOG");
        sdk.startOnline();
        awaitNoDialog();

        assertFalse(listening());
    }

    @Test
    public void shakeStillWorksWhenTheServerCannotBeReached() throws Exception {
        sdk.backend.stop();
        sdk.start(sdk.config(SdkHost.QA_KEY).build());

        assertNotNull(shake(sdk));
    }
}
