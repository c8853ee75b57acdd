/*
 * Sets the two injectable fields of a BitmapLoaderRunnable, its bitmap decoder and its handler,
 * from providers given at construction. create builds the injector, and each injectMembers call
 * then asks every provider for a value, so whether runnables share an instance depends on how
 * those providers are bound.
 */
package com.norvavo.android.ui.util;

import android.os.Handler;

import com.norvavo.android.util.bitmap.BitmapUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BitmapLoaderRunnable$$MembersInjector implements MembersInjector<BitmapLoaderRunnable>  {
  private final Provider<BitmapUtils> bitmapUtilsProvider;
  private final Provider<Handler> handlerProvider;

  public BitmapLoaderRunnable$$MembersInjector(Provider<BitmapUtils> bitmapUtilsProvider, Provider<Handler> handlerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException inside injectMembers.
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public void injectMembers(BitmapLoaderRunnable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.bitmapUtils = bitmapUtilsProvider.get();
    instance.handler = handlerProvider.get();
  }

  public static MembersInjector<BitmapLoaderRunnable> create(Provider<BitmapUtils> bitmapUtilsProvider, Provider<Handler> handlerProvider) {
    return new BitmapLoaderRunnable$$MembersInjector(bitmapUtilsProvider, handlerProvider);
  }
}
