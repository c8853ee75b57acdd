/*
 * Displays a screenshot full screen, either for drawing an overlay (edit mode) or for viewing
 * only. The launcher passes the paths and the mode as intent extras. onCreate then builds either
 * an OverlayLayout or a plain ScreenshotImageView and locks the orientation to the screenshot's
 * shape. In edit mode, leaving through back or the save button writes the drawn overlay to a new
 * PNG next to the screenshot and points the matching Report item at it. The delete button opens a
 * confirmation dialog, and confirming removes the item and finishes. report and overlayLayout are
 * set only in edit mode.
 */
package com.norvavo.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.norvavo.android.dialog.DeleteScreenshotDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.Report;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.report.BitmapCompressor;
import com.norvavo.android.ui.overlay.OverlayLayout;
import com.norvavo.android.ui.util.ScreenshotImageView;
import com.norvavo.android.util.Files;

import javax.inject.Inject;

import java.io.File;

public class ScreenshotEditorActivity extends Activity implements View.OnClickListener {

    public static final String SCREENSHOT = "screenshot";
    public static final String OVERLAY = "overlay";
    public static final String EDIT = "edit";

    Report report;
    String screenshotPath;
    String overlayPath;
    @Inject NavigationCenter navigationCenter;
    OverlayLayout overlayLayout;
    boolean inEditMode;

    /**
     * The target class is resolved through ActivityWrapper. The extras carry the two file paths
     * and the edit flag that onCreate reads.
     */
    protected static void startActivity(Context context, String screenshotPath, String overlayPath, boolean edit) {
        Intent intent;
        intent = new Intent(context, ActivityWrapper.getScreenshotEditorActivityClass(context));
        intent.putExtra(SCREENSHOT, screenshotPath);
        intent.putExtra(OVERLAY, overlayPath);
        intent.putExtra(EDIT, edit);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String msg = String.format("Activity %s not found in AndroidManifest.xml - did you forget to add it?", ScreenshotEditorActivity.class.getSimpleName());
            LibLog.d("Applause", msg);
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        DaggerInjector.get().inject(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        screenshotPath = getIntent().getStringExtra(SCREENSHOT);
        overlayPath = getIntent().getStringExtra(OVERLAY);
        // When the EDIT extra is missing, the screen opens in edit mode.
        inEditMode = getIntent().getBooleanExtra(EDIT, true);

        if (inEditMode) {
            overlayLayout = new OverlayLayout(this);
            overlayLayout.setBitmaps(overlayPath, screenshotPath);

            setContentView(overlayLayout.getContentView());
            // Only edit mode fetches the Report, and saveOverlay and deleteScreenshot both rely on
            // it.
            report = DaggerInjector.get().getReport();

            overlayLayout.saveOverlay.setOnClickListener(this);
            overlayLayout.deleteButton.setOnClickListener(this);
        } else {
            ScreenshotImageView screenshotImageView = new ScreenshotImageView(this);
            screenshotImageView.loadBitmap(screenshotPath);
            setContentView(screenshotImageView);
        }

        // With inJustDecodeBounds set, only the image dimensions are read and no pixels are
        // allocated. A 1080x1920 file gives sensor portrait. A square or wider image gives sensor
        // landscape, and so does an unreadable file, because both dimensions are then -1.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(screenshotPath, opts);
        int screenshotHeight = opts.outHeight;
        int screenshotWidth = opts.outWidth;
        setRequestedOrientation(screenshotWidth < screenshotHeight ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        
        // The save runs after super.onBackPressed has started finishing the activity.
        if (inEditMode) {
            saveOverlay();
        }
    }    
    
    public void saveOverlay() {
        Bitmap drawOverlayBitmap = overlayLayout.getOverlayBitmap();
        // If nothing was drawn the method returns early, so no file is written and the report is
        // left unchanged.
        if (drawOverlayBitmap == null) {
            return;
        }

        File screenshot = new File(screenshotPath);
        String parentFolder = screenshot.getParent();
        // A randomly named PNG in the screenshot's own folder keeps each saved overlay separate
        // from earlier ones.
        File overlay = new File(parentFolder, Files.getRandomName("native_screen_overlay_", ".png"));
        String overlayPathNew = overlay.getAbsolutePath();
        BitmapCompressor task = new BitmapCompressor(drawOverlayBitmap, new File(overlayPathNew));
        // The new path is recorded in the report right after the compression task is handed to
        // Report.execute.
        Report.execute(task);

        // A probe item carrying only screenshotPath is used to find the existing entry. This
        // relies on ReportItem equality matching on that path.
        Report.ReportItem reportItem = new Report.ReportItem();
        reportItem.screenshotPath = screenshotPath;
        int index = report.reportItems.indexOf(reportItem);

        // Removing the old entry and inserting the probe at the same index keeps the list order,
        // while the item now carries the new overlay path.
        report.reportItems.remove(reportItem);

        reportItem.overlayPath = overlayPathNew;
        report.reportItems.add(index, reportItem);

    }

    @Override
    public void onClick(View v) {


        // The buttons are matched by identity. Both are wired only in edit mode.
        if (overlayLayout.deleteButton == v) {
            // Dialog id 0 reaches onCreateDialog, which builds the delete dialog for any id.
            showDialog(0, new Bundle());
        } else if (overlayLayout.saveOverlay == v) {
            onBackPressed();
        }
    }

    void deleteScreenshot() {
        Report.ReportItem reportItem = new Report.ReportItem();
        reportItem.screenshotPath = screenshotPath;

        // The entry is removed by the same path-equality probe. finish() does not go through
        // onBackPressed, so no overlay is saved.
        report.reportItems.remove(reportItem);

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bitmap loading starts only while the screen is visible and stops in onPause.
        if (inEditMode) {
            overlayLayout.startLoadingBitmaps();
        }
        navigationCenter.showActivity(this);
    }

    @Override
    protected void onPause() {
        navigationCenter.dismissActivity(this);
        if (inEditMode) {
            overlayLayout.stopLoadingBitmaps();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Confirming deletes the screenshot entry and then closes the dialog itself.
        final DeleteScreenshotDialog deleteScreenshotDialog = new DeleteScreenshotDialog(this);
        deleteScreenshotDialog.setPositiveButtonListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteScreenshot();
                deleteScreenshotDialog.dismiss();
            }
        });
        return deleteScreenshotDialog;
    }
}
