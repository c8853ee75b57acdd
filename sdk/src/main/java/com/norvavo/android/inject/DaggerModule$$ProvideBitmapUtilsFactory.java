package com.norvavo.android.inject;

import android.content.res.Resources;

import com.norvavo.android.util.bitmap.BitmapUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideBitmapUtilsFactory implements Factory<BitmapUtils> {
  private final DaggerModule module;
  private final Provider<Resources> resourcesProvider;

  public DaggerModule$$ProvideBitmapUtilsFactory(DaggerModule module, Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BitmapUtils get() {
    BitmapUtils provided = module.provideBitmapUtils(resourcesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BitmapUtils> create(DaggerModule module, Provider<Resources> resourcesProvider) {
    return new DaggerModule$$ProvideBitmapUtilsFactory(module, resourcesProvider);
  }
}
