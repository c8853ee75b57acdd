/*
 * Fills the preferencesStore field of an AuthStorage, taking a fresh value from its provider on
 * each injectMembers call; create builds the same injector as the constructor.
 */
package com.norvavo.android.auth;

import com.norvavo.android.util.PreferencesStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthStorage$$MembersInjector implements MembersInjector<AuthStorage> {
  private final Provider<PreferencesStore> preferencesStoreProvider;

  public AuthStorage$$MembersInjector(Provider<PreferencesStore> preferencesStoreProvider) {  
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public void injectMembers(AuthStorage instance) {
    // A null target throws NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.preferencesStore = preferencesStoreProvider.get();
  }

  public static MembersInjector<AuthStorage> create(Provider<PreferencesStore> preferencesStoreProvider) {
    return new AuthStorage$$MembersInjector(preferencesStoreProvider);
  }
}
