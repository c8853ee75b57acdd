package com.norvavo.android.notification;

import android.content.Context;

import com.norvavo.android.Plugin;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.login.LoginResponse;

import javax.inject.Inject;

/**
 * Shows the report notification whenever the SDK features are available, and removes it while
 * they are hidden.
 */
public class NotificationPlugin extends Plugin.SimplePluginImpl {

  @Inject Notifier notifier;

  @Override public void load(Context context) {
    LibLog.log("Loading Notification plugin");
    DaggerInjector.get().inject(this);
  }

  @Override public void hideSdkFeatures() {
    notifier.hideReportNotification();
  }

  @Override public void showSdkFeatures() {
    notifier.showReportNotification();
  }

  @Override public void onScreenRecordingStopped() {
    notifier.showReportNotification();
  }

  @Override public void onIdentifyFailed() {
    notifier.showReportNotification();
  }

  @Override public void onLoginFinished(LoginResponse loginResponse) {
    notifier.showReportNotification();
  }
}
