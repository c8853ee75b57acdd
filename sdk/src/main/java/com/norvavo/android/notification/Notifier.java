package com.norvavo.android.notification;

import com.norvavo.android.inject.DaggerInjector;

import javax.inject.Inject;

/**
 * Shows and removes the SDK's status-bar notifications: the report entry, the screen recording
 * control and the upload progress.
 */
public class Notifier {

    @Inject
    ReportNotification reportNotification;

    @Inject
    VideoNotification videoNotification;

    @Inject
    UploadNotification uploadNotification;

    public Notifier() {
        DaggerInjector.get().inject(this);
    }

    public void showReportNotification() {
        reportNotification.show();
    }

    public void hideReportNotification() {
        reportNotification.hide();
    }

    public void showVideoNotification() {
        videoNotification.show();
    }

    public void hideVideoNotification() {
        videoNotification.hide();
    }

    public void showUploadNotification() {
        uploadNotification.show();
    }

    public void updateUploadNotificationProgress(int uploadedSize, int totalFileSize) {
        uploadNotification.setProgress(uploadedSize, totalFileSize);
    }

    public void cancelUploadNotification() {
        uploadNotification.hide();
    }

    public void clearNotifications() {
        reportNotification.hide();
        videoNotification.hide();
        uploadNotification.hide();
    }
}
