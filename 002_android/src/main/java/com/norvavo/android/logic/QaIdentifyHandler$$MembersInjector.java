/*
 * Dagger members injector that fills a QaIdentifyHandler's identify request, API interface and UI
 * handler fields from one provider each. create builds it from the three providers.
 */
package com.norvavo.android.logic;

import android.os.Handler;

import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.identify.IdentifyRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QaIdentifyHandler$$MembersInjector implements MembersInjector<QaIdentifyHandler> {
  private final Provider<IdentifyRequest> identifyRequestProvider;
  private final Provider<ApiInterface> apiInterfaceProvider;
  private final Provider<Handler> uiHandlerProvider;

  public QaIdentifyHandler$$MembersInjector(Provider<IdentifyRequest> identifyRequestProvider, Provider<ApiInterface> apiInterfaceProvider, Provider<Handler> uiHandlerProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is kept and fails
    // only when injectMembers calls it.
    assert identifyRequestProvider != null;
    this.identifyRequestProvider = identifyRequestProvider;
    assert apiInterfaceProvider != null;
    this.apiInterfaceProvider = apiInterfaceProvider;
    assert uiHandlerProvider != null;
    this.uiHandlerProvider = uiHandlerProvider;
  }

  /**
   * Each call asks every provider again, so whether handlers share these objects depends on how
   * the providers are scoped.
   */
  @Override public void injectMembers(QaIdentifyHandler instance) {
    // A null instance is rejected up front with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.identifyRequest = identifyRequestProvider.get();
    instance.apiInterface = apiInterfaceProvider.get();
    instance.uiHandler = uiHandlerProvider.get();
  }

  public static MembersInjector<QaIdentifyHandler> create(Provider<IdentifyRequest> identifyRequestProvider, Provider<ApiInterface> apiInterfaceProvider, Provider<Handler> uiHandlerProvider) {
    return new QaIdentifyHandler$$MembersInjector(identifyRequestProvider, apiInterfaceProvider, uiHandlerProvider);
  }
}
