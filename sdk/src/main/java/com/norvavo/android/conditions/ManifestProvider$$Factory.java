/*
 * Supplies ManifestProvider instances for dependency injection, building a new one on every get.
 */
package com.norvavo.android.conditions;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * {@link Factory} for {@link ManifestProvider}.
 */
public final class ManifestProvider$$Factory implements Factory<ManifestProvider> {
  private final Provider<Context> contextProvider;

  public ManifestProvider$$Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public ManifestProvider get() {
    // The Context is fetched from the provider on each call rather than captured at construction.
    return new ManifestProvider(contextProvider.get());
  }

  public static Factory<ManifestProvider> create(Provider<Context> contextProvider) {
    return new ManifestProvider$$Factory(contextProvider);
  }
}
