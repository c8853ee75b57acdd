package com.norvavo.android.ui.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.QaClient;
import com.norvavo.android.util.Network;
import com.norvavo.android.util.System;
import com.norvavo.android.variant.Version;

import com.google.inject.Inject;

/**
 *
 * Root class for any Applause specific notifications.
 * Used for notifications on the status bar of android.
 *
 */
public final class Notifier {
    private static final String TAG = Notifier.class.getSimpleName();
    private static final String CLEAR_ACTION = "com.norvavo.android.NOTIFICATION_CLEARED";
    private static final String LOGIN_ACTION = "com.norvavo.android.INTERRUPT_LOGIN";
    private static final String PROBLEM_ACTION = "com.norvavo.android.PROBLEM_FROM_STATUSBAR";

    static int updateNotificationId = 674151;

    static int reportNotificationId = 411567;

    private QaClient client;
    @Inject Context context;
    @Inject AppInfo appInfo;
    NotificationManager notificationManager;
    Notification notification;
    int notificationId = -1;

    /**
     * The boolean that indicates whether or not notification is used. When this flag is set, the
     * notification has been added to the status bar.
     */
    public boolean isUsed() {
        return notificationId > 0;
    }

    /**
     * Constructs an instance of {@link Notifier} based on the given {@code client}.
     *
     * @param client the invoking client
     */
    public Notifier(QaClient client) {
        AppInjector.injectMembers(this);

        this.client = client;
        this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates the Android update notification and notifies the {@link NotificationManager}.
     *
     * @param updateTarget {@link Version} - the version to which this application will be updated
     * @param url to the version target, where the Android PackageInstaller can install the
     *            .apk file
     * @return the created Notification
     */
    public Notification createUpdateNotification(Version updateTarget, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Network.getUri(url));
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);

        // The name for the notification (what application?)
        String updateTitle =
                context.getString(R.string.applause_notification_update_title, appInfo.getName());

        // The text description of the notification
        String updateText =
                context.getString(R.string.applause_notification_update_text, updateTarget.getNumber(),
                        updateTarget.getName());

        // Create the notification to be added to the status bar
        Notification updateNotification = createNotificationObject();
        updateNotification.tickerText = context.getString(R.string.applause_notification_update_ticker);

        // Dismiss the notification when it is touched
        updateNotification.flags = Notification.FLAG_AUTO_CANCEL;

        // Set the latest event info, which will display the update text
        updateNotification.setLatestEventInfo(context, updateTitle, updateText, pi);

        // Send the notification under its own ID so the status bar notification is not overwritten
        notificationManager.notify(updateNotificationId, updateNotification);

        return updateNotification;
    }

    /**
     * Creates an {@link Notification} and add it to the status bar.
     */
    public void addStatusBarNotification() {
        if (notificationId >= 0) {
            return;
        }
        LibLog.i(TAG, "Adding status bar notification");

        notification = createNotificationObject();
        notification.deleteIntent = getOnClearAction();

        String appPackage = context.getPackageName();
        registerReceiver(notificationClearedReceiver, CLEAR_ACTION, appPackage);
        registerReceiver(statusBarLoginReceiver, LOGIN_ACTION, appPackage);
        registerReceiver(statusBarProblemReceiver, PROBLEM_ACTION, appPackage);

        notification.setLatestEventInfo(context, appInfo.getName(), "", getInterruptLoginAction());

        notificationId = reportNotificationId;
        notificationManager.notify(notificationId, notification);
    }

    // Create the application icon notification that displays on the status bar
    private Notification createNotificationObject() {
        int appIconId = System.getApplicationIconId(context, context.getPackageName());
        return new Notification(appIconId, null, java.lang.System.currentTimeMillis());
    }

    /**
     * Remove the {@link Notification} from the status bar
     */
    public void removeStatusBarNotification() {
        if (notificationId >= 0) {
            LibLog.i(TAG, "Removing status bar notification");

            notificationManager.cancel(notificationId);
            notificationId = -1;

            System.unregisterReceiverSafely(context, notificationClearedReceiver);
            System.unregisterReceiverSafely(context, statusBarLoginReceiver);
            System.unregisterReceiverSafely(context, statusBarProblemReceiver);
        }
    }

    /**
     * Allow to change the text on the status bar icon dropdown panel.
     *
     * @param text sequence of characters
     */
    public void setText(CharSequence text) {
        if (notificationId < 0) {
            return;
        }

        if (notification == null) {
            throw new IllegalStateException("Notification not created");
        }

        notification.setLatestEventInfo(context, appInfo.getFullName(), text, notification.contentIntent);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Allow to change the action after the status bar icon is touched.  {@link Notification}
     *
     * @param intent {@link PendingIntent}
     * @exception {@link IllegalStateException} if the notification has not been created.
     * @exception {@link IllegalArgumentException} if the intent passed is null.
     */
    public void setAction(PendingIntent intent) {
        if (notificationId < 0) {
            return;
        }

        if (notification == null) {
            throw new IllegalStateException("Notification not created");
        }

        if (intent == null) {
            throw new IllegalArgumentException("Intent must not be null");
        }

        notification.contentIntent = intent;
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Register a new {@link BroadcastReceiver} with the current {@link #context}
     *
     * @param br {@link BroadcastReceiver}
     * @param action {@link String}
     * @param category {@link String}
     */
    private void registerReceiver(BroadcastReceiver br, String action, String category) {
        IntentFilter ifilter = new IntentFilter(action);
        ifilter.addCategory(category);
        this.context.registerReceiver(br, ifilter);
    }

    /**
     * Unregisters itself when the login action is received.
     */
    private final BroadcastReceiver statusBarLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.unregisterReceiverSafely(context, this);
        }
    };

    /**
     * Reports a problem through the client.
     */
    private final BroadcastReceiver statusBarProblemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            client.reportProblem();
        }
    };

    /**
     * Posts the notification again if it was cleared while still in use.
     */
    private final BroadcastReceiver notificationClearedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isUsed()) {
                notificationManager.notify(notificationId, notification);
            }
        }
    };

    /**
     * Get {@link PendingIntent} for onClearAction
     *
     * @return {@link PendingIntent}
     */
    public PendingIntent getOnClearAction() {
        Intent intent = new Intent(CLEAR_ACTION);
        intent.addCategory(context.getPackageName());
        return PendingIntent.getBroadcast(this.context, 0, intent, 0);
    }

    /**
     * Get {@link PendingIntent} for interruptLogin
     *
     * @return {@link PendingIntent}
     */
    public PendingIntent getInterruptLoginAction() {
        Intent intent = new Intent(LOGIN_ACTION);
        intent.addCategory(context.getPackageName());
        return PendingIntent.getBroadcast(this.context, 0, intent, 0);
    }

    /**
     * Get a null action
     *
     * @return {@link PendingIntent}
     */
    public PendingIntent getNullAction() {
        Intent intent = new Intent();
        return PendingIntent.getBroadcast(this.context, 0, intent, 0);
    }

    /**
     * Get {@link PendingIntent} for indicating that a problem has occurred
     *
     * @return {@link PendingIntent}
     */
    public PendingIntent getReportProblemAction() {
        Intent intent = new Intent(PROBLEM_ACTION);
        intent.addCategory(client.getContext().getPackageName());
        return PendingIntent.getBroadcast(this.context, 0, intent, 0);
    }
}
