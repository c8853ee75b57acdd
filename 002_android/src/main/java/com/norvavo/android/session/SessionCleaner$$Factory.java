/*
 * Dagger factory for SessionCleaner: each get call builds a new instance with the Context the
 * provider returns at that moment, and create wraps a provider in a new factory.
 */
package com.norvavo.android.session;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class SessionCleaner$$Factory implements Factory<SessionCleaner> {
  private final Provider<Context> contextProvider;

  public SessionCleaner$$Factory(
      Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
  }

  @Override public SessionCleaner get() {    
    return new SessionCleaner(contextProvider.get());  
  }

  public static Factory<SessionCleaner> create(
      Provider<Context> contextProvider) {
    return new SessionCleaner$$Factory(contextProvider);
  }
}
