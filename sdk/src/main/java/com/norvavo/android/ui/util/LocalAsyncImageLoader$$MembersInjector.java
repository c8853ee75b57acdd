/*
 * Sets the image executor and the small-bitmap cache on a LocalAsyncImageLoader from providers
 * given at construction. create builds the injector, and each injectMembers call asks both
 * providers for a value, so whether loaders share one cache depends on how the cache provider is
 * bound.
 */
package com.norvavo.android.ui.util;

import com.norvavo.android.executors.ImageExecutor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocalAsyncImageLoader$$MembersInjector implements MembersInjector<LocalAsyncImageLoader>  {
  private final Provider<ImageExecutor> imageExecutorProvider;
  private final Provider<SmallBitmapCache> bitmapCacheProvider;

  public LocalAsyncImageLoader$$MembersInjector(Provider<ImageExecutor> imageExecutorProvider, Provider<SmallBitmapCache> bitmapCacheProvider) {
    // These null checks run only when Java assertions are enabled.
    assert imageExecutorProvider != null;
    this.imageExecutorProvider = imageExecutorProvider;
    assert bitmapCacheProvider != null;
    this.bitmapCacheProvider = bitmapCacheProvider;
  }

  @Override
  public void injectMembers(LocalAsyncImageLoader instance) {
    // Checked before either provider is asked, so a null target never triggers provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.imageExecutor = imageExecutorProvider.get();
    instance.bitmapCache = bitmapCacheProvider.get();
  }

  public static MembersInjector<LocalAsyncImageLoader> create(Provider<ImageExecutor> imageExecutorProvider, Provider<SmallBitmapCache> bitmapCacheProvider) {
    return new LocalAsyncImageLoader$$MembersInjector(imageExecutorProvider, bitmapCacheProvider);
  }
}
