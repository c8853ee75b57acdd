/*
 * Drives the video view: create sets the title and content layout, looks up the VideoView,
 * attaches the activity's MediaController and points the view at the attachment's file. Every
 * other method except pause, backPressed and toggleActionBar uses videoView, so create must run
 * before them. The playback position survives recreation through the "seek" bundle key.
 */
package com.norvavo.android.sketch;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import com.norvavo.android.R;
import com.norvavo.android.model.ImageAttachmentModel;

/** Handle presentation for the video sketch view */
public class SketchVideoPresenter implements SketchPresenter {
    /**
     * Bundle key for the playback position in milliseconds, written by saveInstanceState and read
     * by restoreInstanceState.
     */
    static final String BUNDLE_SEEK = "seek";
    private VideoView videoView;

    @Override
    public void pause() {
        // No-op
    }

    @Override
    public void resume() {
        // Starts playback whenever the host resumes; pause does not stop it.
        videoView.start();
    }

    @Override
    public void create(ScreenshotEditorActivity activity, ImageAttachmentModel attachmentModel) {
        activity.setTitle(R.string.applause_edit_video);
        activity.setContentView(R.layout.applause_video_player);

        videoView = (VideoView) activity.findViewById(R.id.applause_video_view);

        MediaController mediaController = activity.getMediaControllerWidget();
        videoView.setMediaController(mediaController);

        // Anchors the controller to the video view, so its controls are placed relative to the
        // video.
        mediaController.setAnchorView(videoView);

        videoView.setVideoURI(Uri.fromFile(attachmentModel.getScreenshotFile()));
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        outState.putInt(BUNDLE_SEEK, videoView.getCurrentPosition());
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without "seek" restarts the video
        // from the beginning.
        videoView.seekTo(savedInstanceState.getInt(BUNDLE_SEEK));
    }

    @Override
    public void backPressed(ScreenshotEditorActivity screenshotEditorActivity, ImageAttachmentModel attachmentModel) {
        // No-op
    }

    @Override
    public void toggleActionBar() {
        // No-op
    }

    @Override
    public boolean optionItemSelected(MenuItem item) {
        // Reports every menu item as handled.
        return true;
    }
}
