/*
 * Starts the screenshot editor for one image attachment and waits for its result under a fixed
 * request code.
 */
package com.norvavo.android.ui.operations;

import android.app.Activity;
import android.content.Intent;

import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.sketch.ScreenshotEditorActivity;
import com.norvavo.android.ui.controller.ActivityController;

public class EditAttachmentOperations {

    /**
     * This has the same value as AddAttachmentOperations.EDIT_IMAGE_REQUEST_CODE, so a result
     * passed to that class's processResult lands in its edit branch.
     */
    private static final int EDIT_IMAGE_REQUEST_CODE = 0x8130;

    private Activity activity;
    private ActivityController activityController;

    public EditAttachmentOperations(Activity activity) {
        activityController = new ActivityController();
        this.activity = activity;
    }

    public void edit(ImageAttachmentModel attachment) {
        Intent intent = ScreenshotEditorActivity.getStartIntent(activity, attachment);
        activityController.startActivityForResult(activity, intent, EDIT_IMAGE_REQUEST_CODE);
    }

}
