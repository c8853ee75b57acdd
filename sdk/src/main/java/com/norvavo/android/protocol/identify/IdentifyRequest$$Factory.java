/*
 * Creates IdentifyRequest instances for the injector. get constructs a new request, then runs the
 * stored members injector on it, so each returned request has its four fields set. create is a
 * static shortcut for the constructor.
 */
package com.norvavo.android.protocol.identify;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class IdentifyRequest$$Factory implements Factory<IdentifyRequest> {
  private final MembersInjector<IdentifyRequest> membersInjector;

  public IdentifyRequest$$Factory(MembersInjector<IdentifyRequest> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public IdentifyRequest get() {
    IdentifyRequest instance = new IdentifyRequest();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IdentifyRequest> create(MembersInjector<IdentifyRequest> membersInjector) {
    return new IdentifyRequest$$Factory(membersInjector);
  }
}
