package com.norvavo.android.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.norvavo.android.R;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.report.ReportDialogWrapper;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.report.video.RecordingSession;
import com.norvavo.android.util.Utils;

import javax.inject.Inject;

/**
 * Persistent notification that opens the bug/feedback chooser when tapped. It is shown only when
 * notifications are enabled in the Configuration, reports are permitted and no screen recording
 * runs.
 */
public class ReportNotification extends BaseNotification {

    private static final String TAG = ReportNotification.class.getSimpleName();

    public static final String REPORT_ACTION = TAG + "/REPORT_ACTION";

    public static final int ID = 411567;

    @Inject
    ReportDialogWrapper reportDialogWrapper;

    @Inject
    Configuration configuration;

    @Inject
    RecordingSession recordingSession;

    @Inject
    public ReportNotification() {
        DaggerInjector.get().inject(this);
    }

    @Override
    Notification createNotification() {
        String text = context.getString(R.string.applause_notification_report_text);
        Notification.Builder notificationBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        notificationBuilder
                .setSmallIcon(Utils.getApplicationIconId(context))
                .setContentIntent(getReportIntent())
                .setContentTitle(appInfo.getFullName())
                .setContentText(text)
                .setOngoing(true);

        return notificationBuilder.build();
    }

    PendingIntent getReportIntent() {
        Intent notificationIntent = new Intent(REPORT_ACTION);
        notificationIntent.addCategory(context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, notificationIntent, flags);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        reportDialogWrapper.show();
    }

    @Override
    IntentFilter getIntentFilter() {
        IntentFilter ifilter = new IntentFilter(REPORT_ACTION);
        ifilter.addCategory(context.getPackageName());
        return ifilter;
    }

    @Override
    int getId() {
        return ID;
    }

    @Override
    boolean isValid() {
        return configuration.notificationsEnabled
                && DaggerInjector.get().getBootstrapPermission().canReport()
                && !recordingSession.isRunning();
    }
}
