package com.norvavo.android.inject;

import com.norvavo.android.auth.AuthStorage;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideAuthFactory implements Factory<AuthStorage> {
  private final DaggerModule module;

  public DaggerModule$$ProvideAuthFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthStorage get() {
    AuthStorage provided = module.provideAuth();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthStorage> create(DaggerModule module) {
    return new DaggerModule$$ProvideAuthFactory(module);
  }
}
