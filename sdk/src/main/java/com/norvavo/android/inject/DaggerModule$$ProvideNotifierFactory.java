package com.norvavo.android.inject;

import com.norvavo.android.notification.Notifier;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideNotifierFactory implements Factory<Notifier> {
  private final DaggerModule module;

  public DaggerModule$$ProvideNotifierFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Notifier get() {
    Notifier provided = module.provideNotifier();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Notifier> create(DaggerModule module) {
    return new DaggerModule$$ProvideNotifierFactory(module);
  }
}
