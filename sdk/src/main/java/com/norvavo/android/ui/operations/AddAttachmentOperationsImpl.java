/*
 * Carries out attachment adding for a ReportActivity. Each add method either launches a picker,
 * the camera or the screen-capture consent screen, or finishes the activity. processResult later
 * matches the returned request code to import the picked item, start recording or apply an edit to
 * the report model. Imports run on the injected image executor. The camera writes to the URI that
 * the camera import manager supplies before launch, and that manager processes the file
 * afterwards.
 */
package com.norvavo.android.ui.operations;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.dialog.AttachmentTypeChooserDialog;
import com.norvavo.android.hardware.AttachmentTypeProvider;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.report.GalleryImporter;
import com.norvavo.android.report.VideoImporter;
import com.norvavo.android.report.video.MediaProjectionManagerWrapper;
import com.norvavo.android.report.video.RecordingSession;
import com.norvavo.android.ui.ReportActivity;
import com.norvavo.android.ui.controller.ActivityController;
import com.norvavo.android.ui.controller.DialogController;

public class AddAttachmentOperationsImpl implements AddAttachmentOperations {

    public DialogController dialogController;
    public ActivityController activityController;

    private ReportActivity activity;

    public AddAttachmentOperationsImpl(Activity activity) {
        dialogController = new DialogController();
        activityController = new ActivityController();
        // The cast throws ClassCastException unless the activity is a ReportActivity;
        // processResult later needs its getModel.
        this.activity = (ReportActivity) activity;
    }

    @Override
    public void addImageFromGallery() {
        Intent galleryPickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Wrapping the intent in a chooser shows the system app picker instead of going to a
        // default handler.
        Intent chooser = Intent.createChooser(galleryPickIntent, "");
        activityController.startActivityForResult(getActivity(), chooser, GET_GALLERY_REQUEST_CODE);
    }

    @Override
    public void addVideoFromGallery() {
        Intent galleryPickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(galleryPickIntent, "");
        activityController.startActivityForResult(getActivity(), chooser, GET_VIDEO_GALLERY_REQUEST_CODE);
    }

    @Override
    public void takeScreenshot() {
        // No screenshot is taken here: the user is told to shake for the next one, and the report
        // activity closes.
        Toast.makeText(getActivity(), R.string.applause_shake_for_next_screenshot, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Override
    public void takeVideo() {
        // The consent result comes back under SCREEN_CAPTURE_REQUEST_CODE, and processResult hands
        // it to the recording session.
        MediaProjectionManagerWrapper mediaProjectionManagerWrapper = DaggerInjector.get().getMediaProjectionManagerWrapper();
        Intent intent = mediaProjectionManagerWrapper.createScreenCaptureIntent();
        activityController.startActivityForResult(getActivity(), intent, SCREEN_CAPTURE_REQUEST_CODE);
    }

    @Override
    public void takePhoto() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera app is told to write here, and processAddFromCamera afterwards asks the same
        // manager to process its current file.
        Uri currentUri = DaggerInjector.get().getCameraImportManager().getCurrentUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentUri);

        PackageManager packageManager = DaggerInjector.get().getPackageManager();

        // If no camera app resolves the intent, nothing is launched and the user gets no feedback.
        if (intent.resolveActivity(packageManager) != null) {
            activityController.startActivityForResult(getActivity(), intent, GET_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onAddButtonClicked() {
        AttachmentTypeProvider attachmentTypeProvider = DaggerInjector.get().getAttachmentTypeProvider();
        // Without multiple-attachment support, the add button goes straight to the screenshot
        // path.
        if (attachmentTypeProvider.hasMultipleAttachmentSupport()) {
            showTypeChooserDialog();
        } else {
            takeScreenshot();
        }
    }

    @Override
    public void processResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results are processed only on RESULT_OK; a cancelled pick matches no
        // branch and is ignored.
        if (requestCode == GET_GALLERY_REQUEST_CODE && resultCode == android.app.Activity.RESULT_OK) {
            processAddFromGallery(data);
        } else if (requestCode == GET_VIDEO_GALLERY_REQUEST_CODE && resultCode == android.app.Activity.RESULT_OK) {
            processAddFromVideoGallery(data);
        } else if (requestCode == GET_CAMERA_REQUEST_CODE && resultCode == android.app.Activity.RESULT_OK) {
            processAddFromCamera();
        } else if (requestCode == SCREEN_CAPTURE_REQUEST_CODE) {
            RecordingSession recordingSession = DaggerInjector.get().getRecordingSession();
            recordingSession.setResultCodeAndData(resultCode, data);
            boolean ret = recordingSession.startRecording();
            if (ret) {
                Toast.makeText(getActivity(), R.string.applause_video_recording_has_started, Toast.LENGTH_SHORT)
                        .show();
                getActivity().finish();
            } else {
                Toast.makeText(getActivity(), R.string.applause_video_recording_failed_to_start, Toast.LENGTH_LONG)
                        .show();
            }
        } else if (requestCode == EDIT_IMAGE_REQUEST_CODE && data != null) {
            String action = data.getAction();
            ImageAttachmentModel attachment = data.getParcelableExtra(EXTRA_ATTACHMENT);
            AbstractAttachmentModel model = activity.getModel();

            if (ACTION_DELETE_ATTACHMENT.equals(action)) {
                model.removeAttachment(attachment);
            } else if (ACTION_SAVE_OVERLAY.equals(action)) {
                model.updateAttachment(attachment);
            }
        }
    }

    Activity getActivity() {
        return activity;
    }

    void showTypeChooserDialog() {
        AttachmentTypeChooserDialog attachmentTypeChooserDialog = new AttachmentTypeChooserDialog();
        dialogController.show(attachmentTypeChooserDialog, getFragmentManager());
    }

    FragmentManager getFragmentManager() {
        return activity.getFragmentManager();
    }

    void processAddFromGallery(Intent data) {
        // getData holds the content URI of the picked item, which is handed to the image executor
        // instead of being imported inline.
        Uri selectedImage = data.getData();
        GalleryImporter galleryImporter = new GalleryImporter(selectedImage);
        DaggerInjector.get().getImageExecutor().execute(galleryImporter);
    }

    void processAddFromVideoGallery(Intent data) {
        // Same path as for images, but uses VideoImporter on the same image executor.
        Uri selectedImage = data.getData();
        VideoImporter videoImporter = new VideoImporter(selectedImage);
        DaggerInjector.get().getImageExecutor().execute(videoImporter);
    }

    void processAddFromCamera() {
        DaggerInjector.get().getCameraImportManager().processCurrentFile();
    }

}
