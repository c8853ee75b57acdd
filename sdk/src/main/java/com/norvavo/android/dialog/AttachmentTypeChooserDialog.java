/*
 * Fragment-based chooser that offers ways to add an attachment to a report: screenshot, camera
 * photo or video, and gallery image or video. onAttach builds AddAttachmentOperationsImpl around
 * the host activity. onCreateView inflates the chooser layout and shows only the buttons whose
 * AttachmentType the injected provider reports as supported. onClick dismisses the dialog and then
 * calls the operation matching the tapped button. Every button, including the cancel one, goes
 * through the same onClick.
 */
package com.norvavo.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.norvavo.android.R;
import com.norvavo.android.hardware.AttachmentTypeProvider;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.report.AttachmentType;
import com.norvavo.android.ui.controller.DialogController;
import com.norvavo.android.ui.operations.AddAttachmentOperations;
import com.norvavo.android.ui.operations.AddAttachmentOperationsImpl;

public class AttachmentTypeChooserDialog extends DialogFragment implements View.OnClickListener {

    Button negativeButton;
    Button screenshotButton;
    Button cameraButton;
    Button videoButton;
    Button imageImportButton;
    Button videoImportButton;
    AddAttachmentOperations operations;

    DialogController dialogController = new DialogController();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is placed in the window, so the
        // title bar is removed here while the dialog is being built. The transparent background
        // lets the inflated layout define the visible shape.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // operations is created only here, so onClick depends on the fragment having been attached
        // to an activity first.
        operations = new AddAttachmentOperationsImpl(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AttachmentTypeProvider attachmentTypeProvider = DaggerInjector.get().getAttachmentTypeProvider();
        View v = inflater.inflate(R.layout.applause_dialog_type_chooser, container, false);
        screenshotButton = (Button) v.findViewById(R.id.applause_report_add_screenshot);
        screenshotButton.setOnClickListener(this);
        // Unsupported types are set to GONE rather than INVISIBLE, so they take no space and the
        // remaining buttons close up.
        screenshotButton.setVisibility(attachmentTypeProvider.isSupported(AttachmentType.SCREENSHOT) ?
                View.VISIBLE : View.GONE);

        imageImportButton = (Button) v.findViewById(R.id.applause_report_add_from_gallery);
        imageImportButton.setOnClickListener(this);
        imageImportButton.setVisibility(attachmentTypeProvider.isSupported(AttachmentType.GALLERY_IMAGE) ?
                View.VISIBLE : View.GONE);

        videoImportButton = (Button) v.findViewById(R.id.applause_report_add_video_from_gallery);
        videoImportButton.setOnClickListener(this);
        videoImportButton.setVisibility(attachmentTypeProvider.isSupported(AttachmentType.GALLERY_VIDEO) ?
                View.VISIBLE : View.GONE);

        cameraButton = (Button) v.findViewById(R.id.applause_report_add_from_camera);
        cameraButton.setOnClickListener(this);
        cameraButton.setVisibility(attachmentTypeProvider.isSupported(AttachmentType.CAMERA) ?
                View.VISIBLE : View.GONE);

        videoButton = (Button) v.findViewById(R.id.applause_report_take_video);
        videoButton.setOnClickListener(this);
        videoButton.setVisibility(attachmentTypeProvider.isSupported(AttachmentType.VIDEO) ?
                View.VISIBLE : View.GONE);

        negativeButton = (Button) v.findViewById(R.id.applause_generic_dialog_negative_btn);
        // The cancel button has no provider check and keeps its layout visibility.
        negativeButton.setOnClickListener(this);

        dialogController.setCancelable(this, true);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before dispatch for every button, so the chooser is already closing
        // when an operation such as takeScreenshot starts. The cancel button stops after this
        // step, and an unrecognised id likewise does nothing further.
        dialogController.dismiss(this);
        if (v.getId() == R.id.applause_generic_dialog_negative_btn) {
            return;
        } else if (v.getId() == R.id.applause_report_add_screenshot) {
            operations.takeScreenshot();
        } else if (v.getId() == R.id.applause_report_add_from_camera) {
            operations.takePhoto();
        } else if (v.getId() == R.id.applause_report_add_from_gallery) {
            operations.addImageFromGallery();
        } else if (v.getId() == R.id.applause_report_add_video_from_gallery) {
            operations.addVideoFromGallery();
        } else if (v.getId() == R.id.applause_report_take_video) {
            operations.takeVideo();
        }
    }
}
