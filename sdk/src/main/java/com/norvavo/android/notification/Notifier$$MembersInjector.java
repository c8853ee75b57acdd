package com.norvavo.android.notification;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for Notifier. Each injection draws the three notifications from their
 * providers.
 */
public final class Notifier$$MembersInjector implements MembersInjector<Notifier> {
  private final Provider<ReportNotification> reportNotificationProvider;
  private final Provider<VideoNotification> videoNotificationProvider;
  private final Provider<UploadNotification> uploadNotificationProvider;

  public Notifier$$MembersInjector(Provider<ReportNotification> reportNotificationProvider,
      Provider<VideoNotification> videoNotificationProvider,
      Provider<UploadNotification> uploadNotificationProvider) {
    assert reportNotificationProvider != null;
    this.reportNotificationProvider = reportNotificationProvider;
    assert videoNotificationProvider != null;
    this.videoNotificationProvider = videoNotificationProvider;
    assert uploadNotificationProvider != null;
    this.uploadNotificationProvider = uploadNotificationProvider;
  }

  @Override public void injectMembers(Notifier instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.reportNotification = reportNotificationProvider.get();
    instance.videoNotification = videoNotificationProvider.get();
    instance.uploadNotification = uploadNotificationProvider.get();
  }

  public static MembersInjector<Notifier> create(
      Provider<ReportNotification> reportNotificationProvider,
      Provider<VideoNotification> videoNotificationProvider,
      Provider<UploadNotification> uploadNotificationProvider) {
    return new Notifier$$MembersInjector(reportNotificationProvider, videoNotificationProvider,
        uploadNotificationProvider);
  }
}
