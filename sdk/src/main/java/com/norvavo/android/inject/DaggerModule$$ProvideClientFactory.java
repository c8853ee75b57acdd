package com.norvavo.android.inject;

import com.norvavo.android.logic.Client;

import dagger.internal.Factory;

public final class DaggerModule$$ProvideClientFactory implements Factory<Client> {
  private final DaggerModule module;

  public DaggerModule$$ProvideClientFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Client get() {
    Client provided = module.provideClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(DaggerModule module) {
    return new DaggerModule$$ProvideClientFactory(module);
  }
}
