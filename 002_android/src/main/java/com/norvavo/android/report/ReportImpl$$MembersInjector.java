/*
 * Sets a ReportImpl's session and context fields from two providers, fetching a value from each
 * one on every injectMembers call.
 */
package com.norvavo.android.report;

import android.content.Context;

import com.norvavo.android.session.Session;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportImpl$$MembersInjector implements MembersInjector<ReportImpl> {
  private final Provider<Session> sessionProvider;
  private final Provider<Context> contextProvider;

  /**
   * Without assertions enabled, a null provider is stored and only fails when injectMembers calls
   * get on it.
   */
  public ReportImpl$$MembersInjector(Provider<Session> sessionProvider, Provider<Context> contextProvider) {    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(ReportImpl instance) {
    // A null instance throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<ReportImpl> create(Provider<Session> sessionProvider, Provider<Context> contextProvider) {  
    return new ReportImpl$$MembersInjector(sessionProvider, contextProvider);
  }
}
