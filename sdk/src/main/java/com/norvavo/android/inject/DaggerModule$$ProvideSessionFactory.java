package com.norvavo.android.inject;

import com.norvavo.android.logic.Client;
import com.norvavo.android.session.Session;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaggerModule$$ProvideSessionFactory implements Factory<Session> {
  private final DaggerModule module;
  private final Provider<Client> clientProvider;

  public DaggerModule$$ProvideSessionFactory(DaggerModule module, Provider<Client> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Session get() {
    Session provided = module.provideSession(clientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Session> create(DaggerModule module, Provider<Client> clientProvider) {
    return new DaggerModule$$ProvideSessionFactory(module, clientProvider);
  }
}
