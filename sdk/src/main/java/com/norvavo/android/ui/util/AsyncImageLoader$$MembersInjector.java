/*
 * Sets the package-private cache field of an AsyncImageLoader from a Provider of SmallBitmapCache.
 * injectMembers rejects a null instance with NullPointerException and otherwise overwrites
 * whatever cache the instance's constructor stored.
 */
package com.norvavo.android.ui.util;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AsyncImageLoader$$MembersInjector
    implements MembersInjector<AsyncImageLoader> {
  private final Provider<SmallBitmapCache> cacheProvider;

  public AsyncImageLoader$$MembersInjector(Provider<SmallBitmapCache> cacheProvider) {
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public void injectMembers(AsyncImageLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The provider is queried on each call.
    instance.cache = cacheProvider.get();
  }

  public static MembersInjector<AsyncImageLoader> create(Provider<SmallBitmapCache> cacheProvider) {
    return new AsyncImageLoader$$MembersInjector(cacheProvider);
  }
}
