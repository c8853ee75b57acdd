/*
 * Reuses the gallery import flow for videos, writing to a fresh video file and replacing image
 * trimming with a length check. On both copy paths the duration metadata is read and the retriever
 * released. The source is then copied unchanged only when its duration in whole seconds is at most
 * 60.
 */
package com.norvavo.android.report;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.norvavo.android.util.Files;

import java.io.File;
import java.io.InputStream;

public class VideoImporter extends GalleryImporter {

    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

    public VideoImporter(Uri selectedImage) {
        super(selectedImage);
    }

    @Override
    File getNewLocalFile() {
        return Files.getRandomVideoFile();
    }

    @Override
    boolean trimImageKitkat(InputStream inputStream) {
        // A source the retriever cannot open throws a RuntimeException here; the retriever is
        // released and the import reports failure.
        try {
            mediaMetadataRetriever.setDataSource(context, selectedImage);
        } catch (RuntimeException exception) {
            releaseRetriever();
            return false;
        }

        String time;
        try {
            time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            releaseRetriever();
        }
        long timeInmillisec = Long.parseLong(time);
        // Integer division truncates to whole seconds, so 60999 ms gives 60 and passes while 61000
        // ms gives 61 and fails; the && short-circuit skips the copy for longer videos.
        long duration = timeInmillisec / 1000;
        return duration <= 60 && files.copy(inputStream, screenshotPath);
    }

    @Override
    boolean trimImageNonKitkat(String picturePath) {
        try {
            mediaMetadataRetriever.setDataSource(picturePath);
        } catch (RuntimeException exception) {
            releaseRetriever();
            return false;
        }

        String time;
        try {
            time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            releaseRetriever();
        }
        long timeInmillisec = Long.parseLong(time);
        long duration = timeInmillisec / 1000;
        return duration <= 60 && files.copy(new File(picturePath), screenshotPath);
    }

    private void releaseRetriever() {
        try {
            mediaMetadataRetriever.release();
        } catch (Exception exception) {
            // Nothing further to free.
        }
    }
}
