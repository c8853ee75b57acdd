package com.norvavo.android.inject;

import android.content.ContentResolver;

import com.norvavo.android.report.camera.CameraImportManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideCameraImportManagerFactory implements Factory<CameraImportManager> {
  private final DaggerModule module;
  private final Provider<ContentResolver> contentResolverProvider;

  public DaggerModule$$ProvideCameraImportManagerFactory(DaggerModule module, Provider<ContentResolver> contentResolverProvider) {
    assert module != null;
    this.module = module;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public CameraImportManager get() {
    CameraImportManager provided = module.provideCameraImportManager(contentResolverProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CameraImportManager> create(DaggerModule module, Provider<ContentResolver> contentResolverProvider) {
    return new DaggerModule$$ProvideCameraImportManagerFactory(module, contentResolverProvider);
  }
}
