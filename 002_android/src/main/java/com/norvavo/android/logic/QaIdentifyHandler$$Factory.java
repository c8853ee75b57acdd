/*
 * Dagger factory for QaIdentifyHandler. get builds an instance with the no-argument constructor
 * and then fills its injected fields through the given members injector. create is the static
 * entry point.
 */
package com.norvavo.android.logic;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class QaIdentifyHandler$$Factory implements Factory<QaIdentifyHandler> {
  private final MembersInjector<QaIdentifyHandler> membersInjector;

  public QaIdentifyHandler$$Factory(MembersInjector<QaIdentifyHandler> membersInjector) {
    // The check only runs with assertions enabled; otherwise a null injector is stored and get
    // fails when it calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override public QaIdentifyHandler get() {
    QaIdentifyHandler instance = new QaIdentifyHandler();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QaIdentifyHandler> create(MembersInjector<QaIdentifyHandler> membersInjector) {
    return new QaIdentifyHandler$$Factory(membersInjector);
  }
}
