/*
 * Dagger members injector for ApplauseDialog. It runs the FrameLayout supertype injector first,
 * then fills the navigationCenter and context fields from their providers. create simply forwards
 * its three arguments to the constructor.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import com.norvavo.android.navigation.NavigationCenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplauseDialog$$MembersInjector implements MembersInjector<ApplauseDialog> {
  private final MembersInjector<FrameLayout> supertypeInjector;
  private final Provider<NavigationCenter> navigationCenterProvider;
  private final Provider<Context> contextProvider;

  public ApplauseDialog$$MembersInjector(MembersInjector<FrameLayout> supertypeInjector,
      Provider<NavigationCenter> navigationCenterProvider,
      Provider<Context> contextProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // accepted and stored.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert navigationCenterProvider != null;
    this.navigationCenterProvider = navigationCenterProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(ApplauseDialog instance) {  
    // A null instance throws NullPointerException before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.navigationCenter = navigationCenterProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<ApplauseDialog> create(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<NavigationCenter> navigationCenterProvider,
      Provider<Context> contextProvider) {  
    return new ApplauseDialog$$MembersInjector(supertypeInjector, navigationCenterProvider, contextProvider);
  }
}
