/*
 * Shows an ongoing notification while a screen recording runs, with a chronometer counting from
 * the session's start time and save/cancel actions. Tapping it or pressing save sends the finish
 * broadcast. Swiping it away or pressing cancel sends the cancel broadcast. getIntentFilter
 * matches both broadcasts, and onReceive hands the intent to RecordingSession.stopRecording.
 * isValid ties the notification to the session still running.
 */
package com.norvavo.android.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.report.video.RecordingSession;
import com.norvavo.android.util.Utils;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoNotification extends BaseNotification {

	private static final String TAG = VideoNotification.class.getSimpleName();

	/**
	 * Action strings are built from the class's simple name, e.g.
	 * "VideoNotification/FINISH_ACTION".
	 */
	public static final String FINISH_ACTION = TAG + "/FINISH_ACTION";
	public static final String CANCEL_ACTION = TAG + "/CANCEL_ACTION";

	public static final int ID = 64115672;

	@Inject
	RecordingSession recordingSession;

	@Inject
	public VideoNotification() {
		DaggerInjector.get().inject(this);
	}

	@Override
	Notification createNotification() {
		String ticker = context.getString(R.string.applause_notification_text_stop_video);
		Notification.Builder notificationBuilder =
			new Notification.Builder(context)
				.setSmallIcon(Utils.getApplicationIconId(context))
				.setContentIntent(getVideoFinishIntent())
				.setContentTitle(appInfo.getFullName())
				.setContentText(ticker)
	 			.setTicker(ticker)
				.setWhen(recordingSession.getWhen())
				.setDeleteIntent(getVideoCancelIntent())
				.setUsesChronometer(true)
				.addAction(R.drawable.applause_video_save_action, context.getString(R.string.applause_notification_video_save_action), getVideoFinishIntent())
				.addAction(R.drawable.applause_video_cancel_action, context.getString(R.string.applause_notification_video_cancel_action), getVideoCancelIntent());

		return notificationBuilder.build();
	}

	PendingIntent getVideoFinishIntent() {
		Intent notificationIntent = new Intent(FINISH_ACTION);
		notificationIntent.addCategory(context.getPackageName());
		// Request code 0 here and 1 for cancel keep the two PendingIntents distinct.
		// FLAG_UPDATE_CURRENT reuses an existing matching one and refreshes its extras.
		return PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	PendingIntent getVideoCancelIntent() {
		Intent notificationIntent = new Intent(CANCEL_ACTION);
		notificationIntent.addCategory(context.getPackageName());
		return PendingIntent.getBroadcast(context, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both actions arrive here. Telling finish from cancel is left to stopRecording, which can
		// read it from the intent's action.
		recordingSession.stopRecording(intent);
	}

	@Override
	IntentFilter getIntentFilter() {
		IntentFilter ifilter = new IntentFilter(FINISH_ACTION);
		ifilter.addAction(CANCEL_ACTION);
		// The package-name category matches the one added to the sent intents, so the filter only
		// accepts intents that carry this app's package name as a category.
		ifilter.addCategory(context.getPackageName());
		return ifilter;
	}

	@Override
	int getId() {
		return ID;
	}

	@Override
	boolean isValid() {
		return recordingSession.isRunning();
	}
}
