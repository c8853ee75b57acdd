/*
 * Sets the decoder, the small-bitmap cache and the handler on a ScaledBitmapLoaderRunnable from
 * three providers given at construction. create builds the injector, and each injectMembers call
 * asks every provider for a value. The cache needs to be the same one that LocalAsyncImageLoader
 * reads, or scaled results written here will never be found as cache hits.
 */
package com.norvavo.android.ui.util;

import android.os.Handler;

import com.norvavo.android.util.bitmap.BitmapUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScaledBitmapLoaderRunnable$$MembersInjector implements MembersInjector<ScaledBitmapLoaderRunnable>  {
  private final Provider<BitmapUtils> bitmapUtilsProvider;
  private final Provider<SmallBitmapCache> bitmapCacheProvider;
  private final Provider<Handler> handlerProvider;

  public ScaledBitmapLoaderRunnable$$MembersInjector(Provider<BitmapUtils> bitmapUtilsProvider, Provider<SmallBitmapCache> bitmapCacheProvider, Provider<Handler> handlerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
    assert bitmapCacheProvider != null;
    this.bitmapCacheProvider = bitmapCacheProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public void injectMembers(ScaledBitmapLoaderRunnable instance) {
    // Checked before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.bitmapUtils = bitmapUtilsProvider.get();
    instance.bitmapCache = bitmapCacheProvider.get();
    instance.handler = handlerProvider.get();
  }

  public static MembersInjector<ScaledBitmapLoaderRunnable> create(Provider<BitmapUtils> bitmapUtilsProvider, Provider<SmallBitmapCache> bitmapCacheProvider, Provider<Handler> handlerProvider) {
    return new ScaledBitmapLoaderRunnable$$MembersInjector(bitmapUtilsProvider, bitmapCacheProvider, handlerProvider);
  }
}
