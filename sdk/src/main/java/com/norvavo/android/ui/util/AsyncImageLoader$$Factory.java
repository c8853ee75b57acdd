/*
 * Builds AsyncImageLoader instances for injection: get calls the no-argument constructor and then
 * runs the members injector, so the injected cache replaces the one the constructor looked up.
 */
package com.norvavo.android.ui.util;

import dagger.internal.Factory;
import dagger.MembersInjector;

public final class AsyncImageLoader$$Factory
    implements Factory<AsyncImageLoader> {
  private final MembersInjector<AsyncImageLoader> membersInjector;

  public AsyncImageLoader$$Factory(MembersInjector<AsyncImageLoader> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AsyncImageLoader get() {
    // Each call to get makes a new instance; nothing is kept here.
    AsyncImageLoader instance = new AsyncImageLoader();
    membersInjector.injectMembers(instance);
    return instance;  
  }

  public static Factory<AsyncImageLoader> create(MembersInjector<AsyncImageLoader> membersInjector) {
    return new AsyncImageLoader$$Factory(membersInjector);
  }
}
