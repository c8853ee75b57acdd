/*
 * Fills the report, context and handler fields of a GalleryImporter from three providers, fetching
 * a value from each provider on every injectMembers call. Those fields are package-private, so
 * this class must share GalleryImporter's package to assign them.
 */
package com.norvavo.android.report;

import android.content.Context;
import android.os.Handler;

import com.norvavo.android.messages.Report;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GalleryImporter$$MembersInjector implements MembersInjector<GalleryImporter> {
  private final Provider<Report> reportProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Handler> handlerProvider;

  /**
   * The asserts only run with assertions enabled; otherwise a null provider is stored and
   * injectMembers throws a NullPointerException when it calls get on it.
   */
  public GalleryImporter$$MembersInjector(Provider<Report> reportProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {    assert reportProvider != null;
    this.reportProvider = reportProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public void injectMembers(GalleryImporter instance) {
    // Rejecting null first means no provider is queried for an object that cannot hold the values.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.report = reportProvider.get();
    instance.context = contextProvider.get();
    instance.handler = handlerProvider.get();
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<GalleryImporter> create(Provider<Report> reportProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {  
    return new GalleryImporter$$MembersInjector(reportProvider, contextProvider, handlerProvider);
  }
}
