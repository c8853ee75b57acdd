/*
 * Builds IdentifyHandler instances for the dependency graph: each get() call constructs a fresh
 * handler with its no-argument constructor and then passes it to the stored members injector, so
 * every caller receives a new, populated object.
 */
package com.norvavo.android.logic;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class IdentifyHandler$$Factory implements Factory<IdentifyHandler> {

  private final MembersInjector<IdentifyHandler> membersInjector;

  
  public IdentifyHandler$$Factory(MembersInjector<IdentifyHandler> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public IdentifyHandler get() {
    IdentifyHandler instance = new IdentifyHandler();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IdentifyHandler> create(MembersInjector<IdentifyHandler> membersInjector) {
    return new IdentifyHandler$$Factory(membersInjector);
  }
}
