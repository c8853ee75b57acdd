/*
 * Injects a ReportActivity: the Activity-level injector runs first, then the bitmapCache field
 * receives a SmallBitmapCache from its provider. The instance is built through the static create
 * factory or the constructor, which asserts that both collaborators are non-null.
 */
package com.norvavo.android.ui;

import android.app.Activity;

import com.norvavo.android.ui.util.SmallBitmapCache;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportActivity$$MembersInjector implements MembersInjector<ReportActivity> {
  private final MembersInjector<Activity> supertypeInjector;
  private final Provider<SmallBitmapCache> bitmapCacheProvider;

  public ReportActivity$$MembersInjector(MembersInjector<Activity> supertypeInjector,
      Provider<SmallBitmapCache> bitmapCacheProvider) {
    // These asserts take effect only when assertions are enabled, so otherwise a null provider
    // shows up as a failure during injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bitmapCacheProvider != null;
    this.bitmapCacheProvider = bitmapCacheProvider;
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The supertype's members are injected before bitmapCache, which keeps inherited state ready
    // first.
    supertypeInjector.injectMembers(instance);
    // The field is package-visible so this class can assign it directly.
    instance.bitmapCache = bitmapCacheProvider.get();
  }

  public static MembersInjector<ReportActivity> create(
      MembersInjector<Activity> supertypeInjector,
      Provider<SmallBitmapCache> bitmapCacheProvider) {  
    return new ReportActivity$$MembersInjector(supertypeInjector, bitmapCacheProvider);
  }
}
