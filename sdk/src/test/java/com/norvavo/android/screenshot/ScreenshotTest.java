package com.norvavo.android.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.dialog.report.ReportDialogTest;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.shake.ShakeTest;
import com.norvavo.android.ui.ProblemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** Choosing a report captures the screen as a PNG and attaches it to the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels and PNG files, as on a device
public class ScreenshotTest {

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

    @Test
    public void bugChoiceAttachesAPngOfTheScreenAndOpensTheProblemScreen() throws Exception {
        sdk.startOnline();
        View hostScreen = new View(sdk.host.get());
        hostScreen.setBackgroundColor(Color.RED);
        sdk.host.get().setContentView(hostScreen);

        String started = ReportDialogTest.chooseReport(sdk, R.id.applause_report_dialog_bug).getComponent().getClassName();

        assertEquals(ProblemActivity.class.getName(), started);
        BugModel bug = DaggerInjector.get().getBug();
        assertEquals(1, bug.getAttachments().size());
        String path = bug.getAttachments().get(0).getScreenshotPath();
        BitmapFactory.Options png = new BitmapFactory.Options();
        byte[] file = Files.readAllBytes(Paths.get(path));
        Bitmap screen = BitmapFactory.decodeByteArray(file, 0, file.length, png);
        assertEquals("image/png", png.outMimeType);
        DisplayMetrics display = sdk.app.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, screen.getWidth());
        assertEquals(display.heightPixels, screen.getHeight());
        assertEquals(Color.RED, screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
    }

    @Test
    public void noScreenshotWhenTheServerForbidsReports() throws Exception {
        sdk.qaBootstrap().put("permissions", "DONT_LOG");
        sdk.startOnline();
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShakeTest.showingDialog() == null;
            }
        });

        DaggerInjector.get().getReportInterface().reportBug();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DaggerInjector.get().getBug().getAttachments().isEmpty());
        assertNull(shadowOf(sdk.app).getNextStartedActivity());
    }
}
