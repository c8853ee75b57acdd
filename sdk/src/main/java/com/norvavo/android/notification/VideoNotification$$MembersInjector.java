/*
 * Fills VideoNotification's injected fields. injectMembers rejects a null instance, then delegates
 * to the BaseNotification injector for inherited fields, and then sets recordingSession from its
 * provider. Both collaborators are checked against null only by assertions.
 */
package com.norvavo.android.notification;

import com.norvavo.android.report.video.RecordingSession;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoNotification$$MembersInjector implements MembersInjector<VideoNotification> {
  private final MembersInjector<BaseNotification> supertypeInjector;
  private final Provider<RecordingSession> recordingSessionProvider;

  public VideoNotification$$MembersInjector(MembersInjector<BaseNotification> supertypeInjector,
      Provider<RecordingSession> recordingSessionProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert recordingSessionProvider != null;
    this.recordingSessionProvider = recordingSessionProvider;
  }

  @Override public void injectMembers(VideoNotification instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Superclass members are injected first, so inherited state such as context is set before the
    // subclass field.
    supertypeInjector.injectMembers(instance);
    instance.recordingSession = recordingSessionProvider.get();
  }

  public static MembersInjector<VideoNotification> create(
      MembersInjector<BaseNotification> supertypeInjector,
      Provider<RecordingSession> recordingSessionProvider) {
    return new VideoNotification$$MembersInjector(supertypeInjector, recordingSessionProvider);
  }
}
