/*
 * Dagger members injector that fills LoginDialogLoginFinishedListener's navigationCenter field
 * from a provider. The listener's constructor triggers it through DaggerInjector.inject. A
 * NavigationCenter is requested from the provider on each injection, and the provider's binding
 * decides whether instances are shared.
 */
package com.norvavo.android.logic;

import com.norvavo.android.navigation.NavigationCenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginDialogLoginFinishedListener$$MembersInjector implements MembersInjector<LoginDialogLoginFinishedListener> {
  private final Provider<NavigationCenter> navigationCenterProvider;

  public LoginDialogLoginFinishedListener$$MembersInjector(Provider<NavigationCenter> navigationCenterProvider) {
    assert navigationCenterProvider != null;
    // The assert only runs with assertions enabled; without them a null provider fails at
    // injection time.
    this.navigationCenterProvider = navigationCenterProvider;
  }

  @Override public void injectMembers(LoginDialogLoginFinishedListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Assigned straight into the field, which therefore has to stay non-private.
    instance.navigationCenter = navigationCenterProvider.get();
  }

  public static MembersInjector<LoginDialogLoginFinishedListener> create(Provider<NavigationCenter> navigationCenterProvider) {
    return new LoginDialogLoginFinishedListener$$MembersInjector(navigationCenterProvider);
  }
}
