package com.norvavo.android.inject;

import com.norvavo.android.conditions.ManifestProvider;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideManifestFactory implements Factory<ManifestProvider> {
  private final DaggerModule module;

  public DaggerModule$$ProvideManifestFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ManifestProvider get() {
    ManifestProvider provided = module.provideManifest();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ManifestProvider> create(DaggerModule module) {
    return new DaggerModule$$ProvideManifestFactory(module);
  }
}
