package com.norvavo.android.notification;

import dagger.internal.Factory;
import dagger.MembersInjector;

/**
 * Dagger factory that builds a ReportNotification and then runs the members injector on it.
 */
public final class ReportNotification$$Factory implements Factory<ReportNotification> {
  private final MembersInjector<ReportNotification> membersInjector;

  public ReportNotification$$Factory(MembersInjector<ReportNotification> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override public ReportNotification get() {
    ReportNotification instance = new ReportNotification();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReportNotification> create(
      MembersInjector<ReportNotification> membersInjector) {
    return new ReportNotification$$Factory(membersInjector);
  }
}
