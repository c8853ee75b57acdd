/*
 * Declares the actions for adding attachments to a report, together with the extras, actions and
 * request codes that tie started activities back to processResult. NULL is an implementation that
 * does nothing, for use where no real operations are wired.
 */
package com.norvavo.android.ui.operations;

import android.content.Intent;

public interface AddAttachmentOperations {

    /**
     * processResult reads these: the action picks delete or save, and the extra holds the image
     * attachment.
     */
    String EXTRA_ATTACHMENT = "ADD_ATTACHMENT_OPERATION/EXTRA_ATTACHMENT";
    String ACTION_SAVE_OVERLAY = "ADD_ATTACHMENT_OPERATION/ACTION_SAVE_OVERLAY";
    String ACTION_DELETE_ATTACHMENT = "ADD_ATTACHMENT_OPERATION/ACTION_DELETE_ATTACHMENT";

    /**
     * Request codes passed to startActivityForResult; processResult tells results apart by them,
     * so they must stay distinct.
     */
    int GET_GALLERY_REQUEST_CODE = 0x1026;
    int GET_VIDEO_GALLERY_REQUEST_CODE = 0x856;
    int GET_CAMERA_REQUEST_CODE = 0x204C;
    int SCREEN_CAPTURE_REQUEST_CODE = 0x4098;
    int EDIT_IMAGE_REQUEST_CODE = 0x8130;

    public void onAddButtonClicked();
    public void addImageFromGallery();

    public void addVideoFromGallery();
    public void takeScreenshot();
    public void takeVideo();
    public void takePhoto();
    public void processResult(int requestCode, int resultCode, Intent data);

    public static final AddAttachmentOperations NULL = new AddAttachmentOperations() {

        @Override
        public void onAddButtonClicked() {

        }

        @Override
        public void addImageFromGallery() {

        }

        @Override
        public void addVideoFromGallery() {

        }

        @Override
        public void takeScreenshot() {

        }

        @Override
        public void takeVideo() {

        }

        @Override
        public void takePhoto() {

        }

        @Override
        public void processResult(int requestCode, int resultCode, Intent data) {

        }
    };

}
