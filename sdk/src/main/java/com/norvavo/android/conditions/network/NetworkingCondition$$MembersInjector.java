package com.norvavo.android.conditions.network;

import com.norvavo.android.conditions.ManifestProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NetworkingCondition$$MembersInjector implements MembersInjector<NetworkingCondition> {
  private final Provider<ManifestProvider> manifestProvider;

  public NetworkingCondition$$MembersInjector(Provider<ManifestProvider> manifestProvider) {  
    // Enforced only when assertions are enabled. Otherwise a null provider fails on the first
    // injection.
    assert manifestProvider != null;
    this.manifestProvider = manifestProvider;
  }

  @Override
  public void injectMembers(NetworkingCondition instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The provider is queried on each injection rather than once in the constructor.
    instance.manifestProvider = manifestProvider.get();
  }

  public static MembersInjector<NetworkingCondition> create(Provider<ManifestProvider> manifestProvider) {    return new NetworkingCondition$$MembersInjector(manifestProvider);
  }
}
