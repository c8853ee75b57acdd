package com.norvavo.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.util.Utils;

import javax.inject.Inject;

/**
 * A status-bar notification of the SDK. While it is shown it also listens for the broadcasts of
 * its own actions, if it has any.
 */
public abstract class BaseNotification extends BroadcastReceiver {

    public static final String CHANNEL_ID = "applause_notifications";

    @Inject
    Context context;

    @Inject
    AppInfo appInfo;

    NotificationManager notificationManager;

    boolean registered = false;

    public BaseNotification() {
        DaggerInjector.get().inject(this);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.applause_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    abstract Notification createNotification();

    /**
     * Actions this notification receives while shown, or null for none.
     */
    abstract IntentFilter getIntentFilter();

    abstract int getId();

    abstract boolean isValid();

    /**
     * Posts the notification, or removes it when it is not valid now.
     */
    public void show() {
        if (!isValid()) {
            hide();
            return;
        }
        IntentFilter intentFilter = getIntentFilter();
        if (intentFilter != null && !registered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, intentFilter);
            }
            registered = true;
        }
        notificationManager.notify(getId(), createNotification());
    }

    public void hide() {
        notificationManager.cancel(getId());
        if (registered) {
            Utils.unregisterReceiverSafely(context, this);
            registered = false;
        }
    }
}
