package com.norvavo.android.inject;

import com.norvavo.android.navigation.NavigationCenter;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideNavigationCenterFactory implements Factory<NavigationCenter> {
  private final DaggerModule module;

  public DaggerModule$$ProvideNavigationCenterFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NavigationCenter get() {
    NavigationCenter provided = module.provideNavigationCenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavigationCenter> create(DaggerModule module) {
    return new DaggerModule$$ProvideNavigationCenterFactory(module);
  }
}
