/*
 * Builds VideoNotification instances for Dagger. get calls the no-arg constructor and then runs
 * the held members injector on the new object, so injected fields are set after construction.
 * create is the static way to wrap an injector.
 */
package com.norvavo.android.notification;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class VideoNotification$$Factory implements Factory<VideoNotification> {
  private final MembersInjector<VideoNotification> membersInjector;

  public VideoNotification$$Factory(MembersInjector<VideoNotification> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override public VideoNotification get() {
    VideoNotification instance = new VideoNotification();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoNotification> create(
      MembersInjector<VideoNotification> membersInjector) {
    return new VideoNotification$$Factory(membersInjector);
  }
}
