/*
 * Injects the dependencies of a ReportActivity. It first hands the instance to the injector for
 * the Activity supertype, then fills its navigationCenter field from the provider. The static
 * create method builds the same injector as the constructor.
 */
package com.norvavo.android.ui;

import android.app.Activity;

import com.norvavo.android.navigation.NavigationCenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportActivity$$MembersInjector implements MembersInjector<ReportActivity> {
  public ReportActivity$$MembersInjector(MembersInjector<Activity> supertypeInjector, Provider<NavigationCenter> navigationCenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert navigationCenterProvider != null;    
    this.navigationCenterProvider = navigationCenterProvider;
  }

  @Override  
  public void injectMembers(ReportActivity instance) {
    // A null target fails at once, before either injector runs.
    if (instance == null) {      
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // The supertype members are filled before the subclass field, so the whole Activity-level part
    // is in place first.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so each activity gets whatever instance the
    // provider yields at that moment.
    instance.navigationCenter = navigationCenterProvider.get();
  }

  private final MembersInjector<Activity> supertypeInjector;
  private final Provider<NavigationCenter> navigationCenterProvider;

  public static MembersInjector<ReportActivity> create(MembersInjector<Activity> supertypeInjector, Provider<NavigationCenter> navigationCenterProvider) {    
    return new ReportActivity$$MembersInjector(supertypeInjector, navigationCenterProvider);
  }
}
