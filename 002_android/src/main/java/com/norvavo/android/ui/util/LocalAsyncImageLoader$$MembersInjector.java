/*
 * Sets the bitmapCache field of a LocalAsyncImageLoader from a Provider of SmallBitmapCache:
 * create builds the injector, and injectMembers fills the field of an instance that already
 * exists, throwing NullPointerException for a null instance.
 */
package com.norvavo.android.ui.util;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocalAsyncImageLoader$$MembersInjector
    implements MembersInjector<LocalAsyncImageLoader> {
  private final Provider<SmallBitmapCache> bitmapCacheProvider;

  public LocalAsyncImageLoader$$MembersInjector(Provider<SmallBitmapCache> bitmapCacheProvider) {
    assert bitmapCacheProvider != null;
    this.bitmapCacheProvider = bitmapCacheProvider;
  }

  @Override
  public void injectMembers(LocalAsyncImageLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The provider is asked on every call, so each injected instance gets whatever the provider
    // hands out at that moment.
    instance.bitmapCache = bitmapCacheProvider.get();
  }

  public static MembersInjector<LocalAsyncImageLoader> create(Provider<SmallBitmapCache> bitmapCacheProvider) {
    return new LocalAsyncImageLoader$$MembersInjector(bitmapCacheProvider);
  }
}
