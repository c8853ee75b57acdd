package com.norvavo.android.report.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

/**
 * Asks the user for screen capture consent and turns the granted result into a MediaProjection.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionManagerWrapper {

    final MediaProjectionManager mediaProjectionManager;

    public MediaProjectionManagerWrapper(Context context) {
        mediaProjectionManager =
                (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    public Intent createScreenCaptureIntent() {
        return mediaProjectionManager.createScreenCaptureIntent();
    }

    public MediaProjection getMediaProjection(int resultCode, Intent data) {
        return mediaProjectionManager.getMediaProjection(resultCode, data);
    }
}
