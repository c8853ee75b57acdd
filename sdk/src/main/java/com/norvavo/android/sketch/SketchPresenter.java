/*
 * Lifecycle, back-press, action-bar and menu callbacks that ScreenshotEditorActivity forwards to
 * whichever presenter runs its current sketch view.
 */
package com.norvavo.android.sketch;

import android.os.Bundle;
import android.view.MenuItem;

import com.norvavo.android.model.ImageAttachmentModel;

/** Presenter interface for handling different sketch views */
public interface SketchPresenter {
    void pause();
    void resume();
    void create(ScreenshotEditorActivity screenshotEditorActivity, ImageAttachmentModel attachmentModel);
    void saveInstanceState(Bundle outState);
    void restoreInstanceState(Bundle savedInstanceState);
    void backPressed(ScreenshotEditorActivity screenshotEditorActivity, ImageAttachmentModel attachmentModel);
    void toggleActionBar();
    boolean optionItemSelected(MenuItem item);
}
