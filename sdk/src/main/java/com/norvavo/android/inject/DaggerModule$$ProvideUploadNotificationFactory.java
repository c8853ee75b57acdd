package com.norvavo.android.inject;

import com.norvavo.android.notification.UploadNotification;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideUploadNotificationFactory implements Factory<UploadNotification> {
  private final DaggerModule module;

  public DaggerModule$$ProvideUploadNotificationFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UploadNotification get() {
    UploadNotification provided = module.provideUploadNotification();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UploadNotification> create(DaggerModule module) {
    return new DaggerModule$$ProvideUploadNotificationFactory(module);
  }
}
