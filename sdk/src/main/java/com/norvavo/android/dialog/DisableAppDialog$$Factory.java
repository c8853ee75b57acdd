/*
 * Creates DisableAppDialog instances: it builds the dialog with a context from the provider, then
 * runs members injection on it. Because the constructor runs first, its title, body, kill button
 * and disabled dismissal are set before any injected field is assigned.
 */
package com.norvavo.android.dialog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DisableAppDialog$$Factory implements Factory<DisableAppDialog> {
  private final MembersInjector<DisableAppDialog> membersInjector;
  private final Provider<Context> contextProvider;

  public DisableAppDialog$$Factory(
      MembersInjector<DisableAppDialog> membersInjector,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisableAppDialog get() {
    // A new dialog is built on every get call, so no instance is shared between callers.
    DisableAppDialog instance = new DisableAppDialog(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DisableAppDialog> create(
      MembersInjector<DisableAppDialog> membersInjector,
      Provider<Context> contextProvider) {  
    return new DisableAppDialog$$Factory(membersInjector, contextProvider);
  }
}
