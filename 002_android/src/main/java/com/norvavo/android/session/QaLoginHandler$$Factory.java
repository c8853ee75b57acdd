/*
 * Builds a QaLoginHandler for Dagger. get constructs one with a client from the provider, then
 * runs the members injector on it, so injected fields are set only after the constructor has
 * returned. create wraps the two providers in a new factory.
 */
package com.norvavo.android.session;

import com.norvavo.android.logic.AbstractClient;

import dagger.internal.Factory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final  class QaLoginHandler$$Factory implements Factory<QaLoginHandler> {
  private final MembersInjector<QaLoginHandler> membersInjector;
  private final Provider<AbstractClient> clientProvider;

  public QaLoginHandler$$Factory(
      MembersInjector<QaLoginHandler> membersInjector,
      Provider<AbstractClient> clientProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert clientProvider != null;
    this.clientProvider = clientProvider;  
  }

  @Override public QaLoginHandler get() {    
    QaLoginHandler instance = new QaLoginHandler(clientProvider.get());
    membersInjector.injectMembers(instance);
    return instance;  
  }

  public static Factory<QaLoginHandler> create(
      MembersInjector<QaLoginHandler> membersInjector,
      Provider<AbstractClient> clientProvider) {
    return new QaLoginHandler$$Factory(membersInjector, clientProvider);
  }
}
