package com.norvavo.android.inject;

import com.norvavo.android.hardware.AttachmentTypeProvider;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideAttachmentTypeProviderFactory implements Factory<AttachmentTypeProvider> {
  private final DaggerModule module;

  public DaggerModule$$ProvideAttachmentTypeProviderFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AttachmentTypeProvider get() {
    AttachmentTypeProvider provided = module.provideAttachmentTypeProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AttachmentTypeProvider> create(DaggerModule module) {
    return new DaggerModule$$ProvideAttachmentTypeProviderFactory(module);
  }
}
