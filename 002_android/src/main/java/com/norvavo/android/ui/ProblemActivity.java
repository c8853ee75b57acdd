/*
 * Problem-report screen that edits the shared report: description, action performed, actual
 * result, severity and up to five screenshots. onCreate fills the fields from report. They are
 * copied back either by onNextClicked, which finishes so another screenshot can be taken, or by
 * sendReport, which turns report into an issue message for the session, clears it and evicts
 * bitmapCache. Pictures can also come from the gallery or the camera through
 * startActivityForResult, and onActivityResult hands each one to an importer run by
 * Report.execute. refreshWidgets rebuilds the thumbnail list and the button visibility on resume,
 * after imports and deletions, and from refresh.
 */
package com.norvavo.android.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.dialog.DeleteScreenshotDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.messages.Report;
import com.norvavo.android.report.CameraImporter;
import com.norvavo.android.report.GalleryImporter;
import com.norvavo.android.report.ScreenshotHelper;
import com.norvavo.android.session.TestCycle;

import java.io.File;

public class ProblemActivity extends ReportActivity {
    public static final String TAG = ProblemActivity.class.getSimpleName();
    public static final String EXTRA_SCREENSHOT_PATH = "screenShotPath";
    /**
     * Once report holds this many items, refreshWidgets hides every add button.
     */
    public static final int REPORT_MAX_SIZE = 5;

    public static final String ACTION_KEY = "action";
    public static final String ACTUAL_KEY = "actual";

    /**
     * The request codes let onActivityResult tell a gallery pick from a camera capture.
     */
    private static final int GET_GALLERY_REQUEST_CODE = 0x1026;
    private static final int GET_CAMERA_REQUEST_CODE = 0x204C;

    /**
     * Bundle key for photoFile, which must outlive a recreation of this activity while the camera
     * app is in front.
     */
    private static final String PHOTO_FILE_KEY = "photoFile";

    HorizontalList horizontalListView;
    View addScreenshotBtn;

    View addFromGalleryBtn;
    View addFromCameraBtn;

    TextView problemTitle;
    TextView testCycleTv;
    TestCycle testCycle;
    SeveritySliderView severitySliderView;

    /**
     * Target file handed to the camera; it is set in onAddFromCamera and read back in
     * processAddFromCamera.
     */
    File photoFile;
    /**
     * Read once in onCreate; it decides whether refreshWidgets may show the gallery and camera
     * buttons.
     */
    boolean permissionsGranted;
    /**
     * Set by the first handled click and reset in onResume, so repeated taps cannot launch a
     * second screen before this one comes back.
     */
    boolean lockButtons = false;

    EditText actionPerformedEt;
    EditText actualResultEt;


    public static void start(Context context) {
        startActivity(context, ActivityWrapper.getProblemActivityClass(context));
    }

    @Override
    int getLayoutId() {
        return R.layout.applause_problem_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        horizontalListView = (HorizontalList) findViewById(R.id.applause_problem_horizontal_list);
        addScreenshotBtn = findViewById(R.id.applause_report_add_screenshot);
        addScreenshotBtn.setOnClickListener(this);
        addFromGalleryBtn = findViewById(R.id.applause_report_add_from_gallery);
        addFromGalleryBtn.setOnClickListener(this);
        addFromCameraBtn = findViewById(R.id.applause_report_add_from_camera);

        // Without a camera the button gets no listener and is hidden.
        if(DaggerInjector.get().getHasCamera()){
            addFromCameraBtn.setOnClickListener(this);
        } else{
            addFromCameraBtn.setVisibility(View.GONE);
        }

        problemTitle = (TextView)findViewById(R.id.applause_report_bug_title);
        testCycleTv = (TextView)findViewById(R.id.applause_report_bug_test_cycle_name);
        testCycle = DaggerInjector.get().getSession().getSessionInfo().getTestCycle();

        descriptionEditText.setText(report.description);
        // Places the cursor after the restored text.
        descriptionEditText.setSelection(report.description.length());
        // Each edit box colours its own bar blue while focused and grey otherwise.
        descriptionEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateEditBoxBarBackground(hasFocus, R.id.applause_report_message_edit_bar);
            }
        });

        actionPerformedEt = (EditText) findViewById(R.id.applause_report_message_action_performed);
        actionPerformedEt.setText(report.actionPerformed);
        actionPerformedEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateEditBoxBarBackground(hasFocus, R.id.applause_report_message_action_performed_bar);
            }
        });

        actualResultEt = (EditText) findViewById(R.id.applause_report_message_actual_result);
        actualResultEt.setText(report.actualResult);
        actualResultEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateEditBoxBarBackground(hasFocus, R.id.applause_report_message_actual_result_bar);
            }
        });

        severitySliderView = (SeveritySliderView)findViewById(R.id.applause_severity_slider);
        severitySliderView.setSeverity(report.severity);
        // Checked only here, so a permission granted later is not seen until the activity is
        // created again.
        permissionsGranted = DaggerInjector.get().getManifestProvider().hasPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    void updateEditBoxBarBackground(boolean hasFocus, int barId){
        View bar = findViewById(barId);
        if(hasFocus){
            bar.setBackgroundColor(getResources().getColor(R.color.applause_blue));
        } else {
            bar.setBackgroundColor(getResources().getColor(R.color.applause_grey));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);

        // The two extra edit boxes have their states saved under their own keys and restored in
        // onRestoreInstanceState.
        out.putParcelable(ACTION_KEY, actionPerformedEt.onSaveInstanceState());
        out.putParcelable(ACTUAL_KEY, actualResultEt.onSaveInstanceState());

        out.putSerializable(PHOTO_FILE_KEY, photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        actionPerformedEt.onRestoreInstanceState(savedInstanceState.getParcelable(ACTION_KEY));
        actualResultEt.onRestoreInstanceState(savedInstanceState.getParcelable(ACTUAL_KEY));

        // A missing key yields null, which processAddFromCamera treats as no photo.
        photoFile = (File)savedInstanceState.getSerializable(PHOTO_FILE_KEY);
    }

    void deleteScreenshot(Bundle bundle) {
        // The bundle is the one passed to onCreateDialog.
        String screenshotPathPath = bundle.getString(EXTRA_SCREENSHOT_PATH);
        // report.remove receives a new item that holds only the screenshot path, not the stored
        // item itself.
        Report.ReportItem reportItem = new Report.ReportItem();
        reportItem.screenshotPath = screenshotPathPath;
        report.remove(reportItem);
        refreshWidgets();
    }

    @Override
    void sendReport() {
        String message = descriptionEditText.getText().toString();
        // Only the description is required; whitespace-only text is refused.
        if (TextUtils.isEmpty(message.trim())) {
            Toast.makeText(this, R.string.applause_problem_toast_no_message, Toast.LENGTH_LONG).show();
            return;
        }

        report.description = message;
        report.actionPerformed = actionPerformedEt.getText().toString();
        report.actualResult = actualResultEt.getText().toString();
        report.severity = severitySliderView.getSeverity();

        // All four fields are copied into report before the issue message is built from it.
        IssueMessage problem = report.getIssueMessageForProblem();
        Log.e(TAG,"report ready");
        DaggerInjector.get().getSession().putMessage(problem);
        Log.e(TAG,"session dispatched");
        // Cached thumbnails are dropped once the report has been handed to the session, and then
        // the report is cleared.
        bitmapCache.evictAll();
        report.clear();
        finish();
    }

    /**
     * Saves the edited fields into report without sending and closes the screen. The toast tells
     * the user how to capture the next screenshot, and onCreate refills the fields from report
     * when the screen opens again.
     */
    void onNextClicked() {
        Toast.makeText(getApplicationContext(), R.string.applause_shake_for_next_screenshot, Toast.LENGTH_LONG).show();
        report.description = descriptionEditText.getText().toString();
        report.actionPerformed = actionPerformedEt.getText().toString();
        report.actualResult = actualResultEt.getText().toString();
        report.severity = severitySliderView.getSeverity();
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect r = new Rect();
        descriptionEditText.getGlobalVisibleRect(r);

        if (descriptionEditText.hasFocus() && !r.contains((int) ev.getX(), (int) ev.getY())) {
            descriptionEditText.clearFocus();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the report is cleared and
        // the cache evicted.
        super.onBackPressed();
        report.clear();
        bitmapCache.evictAll();
    }

    @Override
    protected Dialog onCreateDialog(int id, final Bundle bundle) {
        final DeleteScreenshotDialog deleteScreenshotDialog = new DeleteScreenshotDialog(this);
        deleteScreenshotDialog.setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteScreenshot(bundle);
                deleteScreenshotDialog.dismiss();
            }
        });
        return deleteScreenshotDialog;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click before the lock is checked.
        super.onClick(v);
        if(lockButtons){
            return;
        }
        // The lock is not released when the chosen action starts no activity, for example when no
        // camera app resolves; it stays set until the next onResume.
        lockButtons = true;
        if (v.getId() == R.id.applause_report_add_screenshot) {
            onNextClicked();
        } else if (v.getId() == R.id.applause_report_add_from_gallery) {
            onAddFromGallery();
        } else if (v.getId() == R.id.applause_report_add_from_camera) {
            onAddFromCamera();
        }
    }

    private void onAddFromGallery(){
        // Picks from external image storage through a chooser; the chosen image arrives as the
        // data Uri of the result.
        Intent galleryPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(galleryPickIntent,
                getString(R.string.applause_select_picture));
        startActivityForResult(chooser, GET_GALLERY_REQUEST_CODE);
    }

    private void onAddFromCamera(){
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its picture into this file, so the image is read from photoFile rather
        // than from the result Intent.
        photoFile = ScreenshotHelper.getCameraFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

        PackageManager packageManager = DaggerInjector.get().getPackageManager();
        // Starts only if some app can handle the capture intent; otherwise nothing happens.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, GET_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        lockButtons = false;
        refreshWidgets();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (requestCode == GET_GALLERY_REQUEST_CODE){
            if (resultCode == RESULT_OK) {
                processAddFromGallery(data);
            }
        } else if (requestCode == GET_CAMERA_REQUEST_CODE){
            if (resultCode == RESULT_OK){
                processAddFromCamera(data);
            }
        }
    }

    private void processAddFromCamera(Intent data) {
        // photoFile is null when no capture was started and nothing was restored from saved state;
        // the file is imported only when it exists and can be read.
        if(photoFile != null && photoFile.isFile() && photoFile.canRead()){
            CameraImporter cameraImporter = new CameraImporter(photoFile);
            Report.execute(cameraImporter);
            refreshWidgets();
        }
    }

    private void processAddFromGallery(Intent data){
        Uri selectedImage = data.getData();

        GalleryImporter galleryImporter = new GalleryImporter(selectedImage);
        // The importer is run through Report.execute, and the list is rebuilt right away.
        Report.execute(galleryImporter);
        refreshWidgets();
    }

    @Override
    public void refresh(String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshWidgets();
            }
        });
    }

    void refreshWidgets() {
        // A fresh adapter is built from report on every call.
        horizontalListView.setAdapter(new ScreenshotsAdapter(this, report));
        // With REPORT_MAX_SIZE at 5, four items keep the add buttons visible, while five or more
        // hide them.
        int visibility = report.reportItems.size() >= REPORT_MAX_SIZE ? View.GONE : View.VISIBLE;
        addScreenshotBtn.setVisibility(visibility);
        // The gallery and camera buttons also need the storage permission, and the camera button
        // needs a camera as well.
        if(permissionsGranted){
            addFromGalleryBtn.setVisibility(visibility);
            addFromCameraBtn.setVisibility(DaggerInjector.get().getHasCamera() ? visibility : View.GONE);
        } else {
            addFromGalleryBtn.setVisibility(View.GONE);
            addFromCameraBtn.setVisibility(View.GONE);
        }
        // The test cycle label is shown only for a non-default cycle; this method never hides it
        // again.
        if (!testCycle.equals(TestCycle.getDefault())) {
            testCycleTv.setVisibility(View.VISIBLE);
            testCycleTv.setText(getString(R.string.applause_problem_header_test_cycle, testCycle.getName()));
        }
    }
}
