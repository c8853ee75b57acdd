/*
 * Builds a new FrequentResultRunnable on each get() from the navigation center provider, and
 * create wraps the constructor. The assert rejects a null provider only when assertions are
 * enabled.
 */
package com.norvavo.android.identify;

import com.norvavo.android.navigation.NavigationCenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FrequentResultRunnable$$Factory implements Factory<FrequentResultRunnable> {
  private final Provider<NavigationCenter> navigationCenterProvider;

  public FrequentResultRunnable$$Factory(Provider<NavigationCenter> navigationCenterProvider) {  
    assert navigationCenterProvider != null;
    this.navigationCenterProvider = navigationCenterProvider;
  }

  @Override
  public FrequentResultRunnable get() {    
    // The returned runnable has no response yet, so setResponse must be called before it runs.
    return new FrequentResultRunnable(navigationCenterProvider.get());
  }

  public static Factory<FrequentResultRunnable> create(Provider<NavigationCenter> navigationCenterProvider) {  
      return new FrequentResultRunnable$$Factory(navigationCenterProvider);
  }
}
