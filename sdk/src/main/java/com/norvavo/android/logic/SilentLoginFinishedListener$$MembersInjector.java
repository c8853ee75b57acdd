/*
 * Dagger members injector that sets a SilentLoginFinishedListener's navigationCenter from a
 * provider, asking the provider again on every injection. create builds one from the provider.
 */
package com.norvavo.android.logic;

import com.norvavo.android.navigation.NavigationCenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SilentLoginFinishedListener$$MembersInjector implements MembersInjector<SilentLoginFinishedListener> {
  private final Provider<NavigationCenter> navigationCenterProvider;

  public SilentLoginFinishedListener$$MembersInjector(Provider<NavigationCenter> navigationCenterProvider) {
    // The check only runs with assertions enabled; otherwise a null provider fails later in
    // injectMembers.
    assert navigationCenterProvider != null;
    this.navigationCenterProvider = navigationCenterProvider;
  }

  @Override public void injectMembers(SilentLoginFinishedListener instance) {
    // A null instance is rejected up front with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.navigationCenter = navigationCenterProvider.get();
  }

  public static MembersInjector<SilentLoginFinishedListener> create(Provider<NavigationCenter> navigationCenterProvider) {
    return new SilentLoginFinishedListener$$MembersInjector(navigationCenterProvider);
  }
}
