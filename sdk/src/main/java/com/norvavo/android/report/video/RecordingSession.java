package com.norvavo.android.report.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.inject.PluginInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.notification.VideoNotification;
import com.norvavo.android.ui.FeedbackActivity;
import com.norvavo.android.ui.ProblemActivity;
import com.norvavo.android.util.Files;

import java.io.File;

/**
 * Records the screen into an mp4 file through a MediaProjection. While it runs, the video
 * notification is shown and shakes are ignored; when it stops, the video is attached to the open
 * report and the report screen comes back.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RecordingSession {

    private static final String TAG = RecordingSession.class.getSimpleName();

    private static final int FRAME_RATE = 30;

    final Context context;
    final Handler handler;

    int resultCode = Activity.RESULT_CANCELED;
    Intent data;

    MediaProjection mediaProjection;
    MediaRecorder mediaRecorder;
    VirtualDisplay virtualDisplay;
    File videoFile;

    long when;
    volatile boolean running = false;

    MediaProjection.Callback projectionCallback;

    public RecordingSession(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Takes the result of the screen capture consent intent. It is used by the next startRecording.
     */
    public void setResultCodeAndData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public boolean startRecording() {
        if (running || resultCode != Activity.RESULT_OK || data == null) {
            return false;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // The encoder wants even dimensions.
        int width = metrics.widthPixels & ~1;
        int height = metrics.heightPixels & ~1;

        videoFile = Files.getRandomVideoFile();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(DaggerInjector.get().getBootstrapConfiguration().getVideoBitrate());
            mediaRecorder.setVideoFrameRate(FRAME_RATE);
            mediaRecorder.prepare();

            // A consent result is good for one projection only.
            mediaProjection = DaggerInjector.get().getMediaProjectionManagerWrapper().getMediaProjection(resultCode, data);
            resultCode = Activity.RESULT_CANCELED;
            data = null;
            if (mediaProjection == null) {
                throw new IllegalStateException("No media projection granted");
            }
            // Created here, not with the session: ShakeDetector asks for the session on any API level.
            projectionCallback = new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    // Stopped from outside, e.g. by the system: keep what was recorded.
                    stopRecording(new Intent(VideoNotification.FINISH_ACTION));
                }
            };
            mediaProjection.registerCallback(projectionCallback, handler);
            virtualDisplay = mediaProjection.createVirtualDisplay(TAG, width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, handler);
            mediaRecorder.start();
        } catch (Exception e) {
            LibLog.log(TAG, "Screen recording could not start", e);
            release();
            Files.safeDelete(videoFile.getAbsolutePath());
            return false;
        }

        when = System.currentTimeMillis();
        running = true;
        DaggerInjector.get().getNotifier().showVideoNotification();
        return true;
    }

    /**
     * Ends the recording. With VideoNotification.FINISH_ACTION the video becomes an attachment;
     * with any other action it is dropped. Either way the report is opened again.
     */
    public void stopRecording(Intent intent) {
        if (!running) {
            return;
        }
        running = false;

        boolean recorded = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Thrown when no frame was recorded; the file is then unusable.
            recorded = false;
        }
        release();
        DaggerInjector.get().getNotifier().hideVideoNotification();

        AbstractAttachmentModel attachmentModel = DaggerInjector.get().getAttachmentModel();
        if (recorded && VideoNotification.FINISH_ACTION.equals(intent.getAction())) {
            attachmentModel.addAttachment(new ImageAttachmentModel(videoFile.getAbsolutePath()));
        } else {
            Files.safeDelete(videoFile.getAbsolutePath());
        }

        PluginInjector.get().getManager().onScreenRecordingStopped();

        if (attachmentModel instanceof BugModel) {
            ProblemActivity.start(context);
        } else {
            FeedbackActivity.start(context);
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Start time of the running recording, in milliseconds since the epoch.
     */
    public long getWhen() {
        return when;
    }

    void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
