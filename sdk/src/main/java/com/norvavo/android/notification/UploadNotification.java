/*
 * Shows an upload-progress notification with a determinate bar. setProgress stores the uploaded
 * and total sizes and recomputes a 0–100 percentage. While that percentage is under 100 it reposts
 * the notification under the fixed ID, and otherwise it hides it. hide also zeroes both sizes, so
 * the next upload starts at 0%.
 */
package com.norvavo.android.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvavo.android.R;
import com.norvavo.android.util.Utils;

public class UploadNotification extends BaseNotification {

	protected final static int ID = 13371337;

	static final int MAX_PROGRESS = 100;

	Notification.Builder notificationBuilder;

	int totalFileSize;
	int uploadedSize;

	@Override
	Notification createNotification() {
		String ticker = context.getString(R.string.applause_notification_upload) + " " + getProgress() + "%";
		// The builder is rebuilt on each update and kept in the field. Its content intent is null,
		// so tapping the notification does nothing.
		notificationBuilder =
			new Notification.Builder(context)
				.setSmallIcon(Utils.getApplicationIconId(context))
				.setContentIntent(null)
				.setContentTitle(appInfo.getFullName())
				.setContentText(ticker)
				.setTicker(ticker)
				.setProgress(MAX_PROGRESS, getProgress(), false);

		return notificationBuilder.getNotification();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		notificationManager.cancel(getId());
	}

	@Override
	IntentFilter getIntentFilter() {
		return null;
	}

	@Override
	int getId() {
		return ID;
	}

	@Override
	boolean isValid() {
		// A finished upload (e.g. 2048 of 2048 gives 100) counts as invalid, so setProgress hides
		// it instead of showing a full bar.
		return getProgress() < MAX_PROGRESS;
	}

	public void setProgress(int uploadedSize, int totalFileSize) {
		this.totalFileSize = totalFileSize;
		this.uploadedSize = uploadedSize;
		if (isValid()) {
			notificationManager.notify(getId(), createNotification());
		} else {
			hide();
		}
	}
	
	int getProgress() {
		// The float division is truncated to an int, so 512 of 2048 gives 0.25 * 100 = 25 and 2047
		// of 2048 gives 99. A zero total or zero uploaded size returns 0 without dividing.
		return totalFileSize == 0 || uploadedSize == 0 ? 0 : (int) ((float) uploadedSize / totalFileSize * MAX_PROGRESS);
	}

	@Override
	public void hide() {
		super.hide();
		totalFileSize = 0;
		uploadedSize = 0;
	}
}
