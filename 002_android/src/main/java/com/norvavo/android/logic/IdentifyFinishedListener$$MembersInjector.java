/*
 * Dagger members injector that sets IdentifyFinishedListener's navigationCenter field from a
 * provider. The listener's constructor triggers it through DaggerInjector.inject. The provider is
 * asked for a NavigationCenter on every injection, and the provider's binding decides whether that
 * instance is shared.
 */
package com.norvavo.android.logic;

import com.norvavo.android.navigation.NavigationCenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IdentifyFinishedListener$$MembersInjector implements MembersInjector<IdentifyFinishedListener> {
  private final Provider<NavigationCenter> navigationCenterProvider;

  public IdentifyFinishedListener$$MembersInjector(Provider<NavigationCenter> navigationCenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert navigationCenterProvider != null;
    this.navigationCenterProvider = navigationCenterProvider;
  }

  @Override public void injectMembers(IdentifyFinishedListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The only injected member; it is assigned directly, so the field must stay non-private.
    instance.navigationCenter = navigationCenterProvider.get();
  }

  public static MembersInjector<IdentifyFinishedListener> create(Provider<NavigationCenter> navigationCenterProvider) {
    return new IdentifyFinishedListener$$MembersInjector(navigationCenterProvider);
  }
}
