package com.norvavo.android.notification;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.report.ReportDialogWrapper;
import com.norvavo.android.report.video.RecordingSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for ReportNotification. Fields of BaseNotification are handled by the
 * supertype injector.
 */
public final class ReportNotification$$MembersInjector implements MembersInjector<ReportNotification> {
  private final MembersInjector<BaseNotification> supertypeInjector;
  private final Provider<ReportDialogWrapper> reportDialogWrapperProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<RecordingSession> recordingSessionProvider;

  public ReportNotification$$MembersInjector(MembersInjector<BaseNotification> supertypeInjector,
      Provider<ReportDialogWrapper> reportDialogWrapperProvider,
      Provider<Configuration> configurationProvider,
      Provider<RecordingSession> recordingSessionProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert reportDialogWrapperProvider != null;
    this.reportDialogWrapperProvider = reportDialogWrapperProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert recordingSessionProvider != null;
    this.recordingSessionProvider = recordingSessionProvider;
  }

  @Override public void injectMembers(ReportNotification instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.reportDialogWrapper = reportDialogWrapperProvider.get();
    instance.configuration = configurationProvider.get();
    instance.recordingSession = recordingSessionProvider.get();
  }

  public static MembersInjector<ReportNotification> create(
      MembersInjector<BaseNotification> supertypeInjector,
      Provider<ReportDialogWrapper> reportDialogWrapperProvider,
      Provider<Configuration> configurationProvider,
      Provider<RecordingSession> recordingSessionProvider) {
    return new ReportNotification$$MembersInjector(supertypeInjector, reportDialogWrapperProvider,
        configurationProvider, recordingSessionProvider);
  }
}
