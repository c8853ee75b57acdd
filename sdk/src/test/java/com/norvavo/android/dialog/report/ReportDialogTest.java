package com.norvavo.android.dialog.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.shake.ShakeTest;
import com.norvavo.android.ui.FeedbackActivity;
import com.norvavo.android.ui.ProblemActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** The report chooser (bug / feedback) and the settings below it. */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        ShakeTest.device();
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** Waits for the activity the SDK starts next and returns its intent. */
    public static Intent startedActivity(SdkHost sdk) throws Exception {
        final Intent[] started = new Intent[1];
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Waits until every attachment file of the model has been written. */
    public static void awaitFiles(SdkHost sdk, final AbstractAttachmentModel model) throws Exception {
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                for (ImageAttachmentModel attachment : model.getAttachments()) {
                    if (new File(attachment.getScreenshotPath()).length() == 0) return false;
                }
                return true;
            }
        });
    }

    /**
     * Shakes, picks bug or feedback in the chooser, and returns the intent of the report screen that
     * opens once its screenshot is written.
     */
    public static Intent chooseReport(SdkHost sdk, int button) throws Exception {
        ShakeTest.shake(sdk).findViewById(button).performClick();
        Intent intent = startedActivity(sdk);
        awaitFiles(sdk, DaggerInjector.get().getAttachmentModel());
        return intent;
    }

    /** Brings a report screen to the front as the device does: the host activity pauses first. */
    public static <T extends Activity> ActivityController<T> open(SdkHost sdk, Class<T> type, Intent intent) {
        sdk.host.pause();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** After the report screen finished itself, the device takes it away and resumes the host. */
    public static void close(SdkHost sdk, ActivityController<?> screen) {
        assertTrue(screen.get().isFinishing());
        screen.pause();
        sdk.host.resume();
        screen.stop().destroy();
    }

    @Test
    public void feedbackChoiceOpensTheFeedbackScreenWithAScreenshot() throws Exception {
        sdk.startOnline();

        Intent started = chooseReport(sdk, R.id.applause_report_dialog_feedback);

        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(null, ShakeTest.showingDialog());
        assertFalse(DaggerInjector.get().getFeedback().isEmpty());
        assertEquals(1, DaggerInjector.get().getFeedback().getAttachments().size());
        assertTrue(DaggerInjector.get().getBug().isEmpty());
    }

    @Test
    public void settingsShowAppAndUserAndSwitchUserLogsInAnother() throws Exception {
        sdk.startOnline();
        Dialog chooser = ShakeTest.shake(sdk);
        assertEquals("anonymous@login.example",
                ((TextView) chooser.findViewById(R.id.applause_settings_user)).getText().toString());
        assertEquals(DaggerInjector.get().getAppInfo().getFullName(),
                ((TextView) chooser.findViewById(R.id.applause_settings_app)).getText().toString());

        chooser.findViewById(R.id.applause_settings_switch_user).performClick();
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShakeTest.showingDialog() != null
                        && ShakeTest.showingDialog().findViewById(R.id.applause_login_email_edit) != null;
            }
        });
        Dialog login = ShakeTest.showingDialog();
        ((EditText) login.findViewById(R.id.applause_login_email_edit)).setText(SdkHost.USER);
        ((EditText) login.findViewById(R.id.applause_login_password_edit)).setText(SdkHost.PASSWORD);
        login.findViewById(R.id.applause_login_btn_login).performClick();

        sdk.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return sdk.backend.state().getJSONArray("logins").length() == 2 && ShakeTest.showingDialog() == null;
            }
        });
        JSONArray logins = sdk.backend.state().getJSONArray("logins");
        assertEquals(SdkHost.USER, logins.getJSONObject(1).getString("email"));
        assertEquals("OK", logins.getJSONObject(1).getString("status"));
        assertEquals(SdkHost.USER, DaggerInjector.get().getAuthStorage().getUsername());
    }

    /** Waits until the SDK's database, network and image threads have stayed idle a while. */
    public static void awaitQuiet(SdkHost sdk) throws Exception {
        final int[] quiet = {0};
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                boolean idle = idle(DaggerInjector.get().getImageExecutor()) && idle(DaggerInjector.get().getDatabaseExecutor())
                        && idle(DaggerInjector.get().getNetworkExecutor());
                quiet[0] = idle ? quiet[0] + 1 : 0;
                return quiet[0] >= 5;
            }
        });
    }

    static boolean idle(ThreadPoolExecutor executor) {
        return executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
    }

    @Test
    public void cellularSettingHoldsAttachmentsOffWiFiUntilAllowed() throws Exception {
        ConnectivityManager connectivity = sdk.app.getSystemService(ConnectivityManager.class);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        NetworkInfo wifiOff = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(wifiOff, "mTypeName", "WIFI");
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOff);
        sdk.startOnline();
        CheckBox cellular = (CheckBox) ShakeTest.shake(sdk).findViewById(R.id.applause_settings_cellular_upload);
        assertTrue(cellular.isChecked());
        cellular.performClick();
        assertFalse(DaggerInjector.get().getPreferencesStore().uploadViaCellular());

        ActivityController<ProblemActivity> problem = open(sdk, ProblemActivity.class,
                chooseReport(sdk, R.id.applause_report_dialog_bug));
        ((EditText) problem.get().findViewById(R.id.applause_problem_title_edittext)).setText("Sent on mobile data");
        shadowOf(problem.get()).clickMenuItem(R.id.applause_send_report);
        close(sdk, problem);
        sdk.awaitState("messages");
        awaitQuiet(sdk);
        assertEquals(1, sdk.backend.state().getJSONObject("messages").getJSONArray("ISSUE").length());
        assertEquals(0, sdk.backend.state().getJSONArray("files").length());

        ((CheckBox) ShakeTest.shake(sdk).findViewById(R.id.applause_settings_cellular_upload)).performClick();
        assertTrue(DaggerInjector.get().getPreferencesStore().uploadViaCellular());
        sdk.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, mobile));
        assertEquals(1, sdk.awaitState("files").getJSONArray("files").length());
    }

    @Test
    public void showTutorialAgainOpensTheTutorial() throws Exception {
        sdk.startOnline();
        Dialog chooser = ShakeTest.shake(sdk);

        chooser.findViewById(R.id.applause_settings_show_tutorial).performClick();

        Dialog tutorial = ShakeTest.showingDialog();
        assertNotNull(tutorial.findViewById(R.id.applause_tutorial_pager));
        assertTrue(DaggerInjector.get().getPreferencesStore().getSeenTutorial());
    }
}
