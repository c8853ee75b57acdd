/*
 * Full-screen activity that opens an image or video attachment passed in its start intent and
 * hands the work to a presenter chosen by the attachment type. The resume, pause, state save and
 * restore, and back-press calls are forwarded to that presenter. If the injector is not ready, the
 * activity finishes before any of this is set up. Save and discard menu items are handled here,
 * and every other item goes to the presenter. The result for the caller is set either by the
 * presenter on back press or by deleteAttachment.
 */
package com.norvavo.android.sketch;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.MediaController;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.ui.ActivityWrapper;
import com.norvavo.android.ui.controller.DialogController;

/**
 * Screenshot editor
 */
public class ScreenshotEditorActivity extends Activity implements AttachmentOps {


    /**
     * Intent extra key that holds the parcelable attachment.
     */
    public static final String EXTRA_ATTACHMENT = "report_item";

    SketchPresenter presenter;

    ImageAttachmentModel attachment;

    ActionBar actionBar;
    DialogController dialogController = new DialogController();

    public static Intent getStartIntent(Context context, ImageAttachmentModel attachment) {
        Intent intent = new Intent(context, ActivityWrapper.getScreenshotEditorActivityClass());
        intent.putExtra(EXTRA_ATTACHMENT, attachment);
        // SINGLE_TOP keeps a second launch from stacking a new copy of this activity when it is
        // already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the window and action bar use it.
        setTheme(R.style.applause_editor_theme);
        super.onCreate(savedInstanceState);

        // Without injection the presenter's dependencies are unavailable, so the screen closes at
        // once.
        if (!DaggerInjector.isReady()) {
            finish();
            return;
        }
        DaggerInjector.get().inject(this);

        actionBar = getActionBar();

        // remove status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        attachment = getIntent().getParcelableExtra(EXTRA_ATTACHMENT);

        // Image attachments get the sketch editor presenter, and video attachments get the video
        // presenter.
        switch (attachment.getType()) {
            case IMAGE:
                presenter = new SketchEditorPresenter();
                break;
            case VIDEO:
                presenter = new SketchVideoPresenter();
                break;
        }

        presenter.create(this, attachment);
    }


    @Override
    public void onBackPressed() {
        // The presenter runs first so it can set the activity result before super.onBackPressed
        // closes the activity.
        presenter.backPressed(this, attachment);
        super.onBackPressed();
    }

    @Override
    public void deleteAttachment() {
        // This action string tells the caller to remove the attachment, and the attachment is
        // returned under the extra key so the caller knows which one.
        Intent data = new Intent("ADD_ATTACHMENT_OPERATION/ACTION_DELETE_ATTACHMENT");
        data.putExtra("ADD_ATTACHMENT_OPERATION/EXTRA_ATTACHMENT", attachment);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.applause_editor_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Discard asks for confirmation in a dialog instead of deleting right away.
        if (item.getItemId() == R.id.applause_editor_discard_action) {
            DeleteScreenshotDialog dialogFragment = DeleteScreenshotDialog.newInstance();
            dialogController.show(dialogFragment, getFragmentManager());

            return true;
        } else if (item.getItemId() == R.id.applause_editor_save_action) {
            // Save goes through the back-press path, which stores the overlay and sets the result
            // before closing.
            onBackPressed();
            return true;
        }

        return presenter.optionItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The presenter pauses first, so image loading is stopped before the activity itself
        // pauses.
        presenter.pause();
        super.onPause();
    }


    public void toggleActionBar() {
        if (actionBar.isShowing()) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        presenter.restoreInstanceState(savedInstanceState);
    }

    /**
     * Returns a new controller on each call, and nothing here keeps a reference to it.
     */
    MediaController getMediaControllerWidget() {
        return new MediaController(this);
    }


}
