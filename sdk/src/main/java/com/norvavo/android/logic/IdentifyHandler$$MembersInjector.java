/*
 * Fills the six injectable fields of an IdentifyHandler from providers supplied at construction.
 * The create method and the constructor only store the providers, and nothing is resolved until
 * injectMembers runs. injectMembers then calls get() on each provider in turn and writes the
 * result straight into the handler's package-visible field, so each injection asks every provider
 * for a value again.
 */
package com.norvavo.android.logic;

import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.identify.IdentifyRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IdentifyHandler$$MembersInjector implements MembersInjector<IdentifyHandler> {
  private final Provider<IdentifyRequest> identifyRequestProvider;
  private final Provider<ApiInterface> apiInterfaceProvider;
  private final Provider<UiExecutor> uiExecutorProvider;
  private final Provider<IdentifyFinishedListener> identifyFinishedListenerProvider;
  private final Provider<SdkExecutor> applauseExecutorProvider;
  private final Provider<Client> clientProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled; otherwise a
   * null provider is stored and throws a NullPointerException on the first injectMembers call.
   */
  public IdentifyHandler$$MembersInjector(Provider<IdentifyRequest> identifyRequestProvider, Provider<ApiInterface> apiInterfaceProvider, Provider<UiExecutor> uiExecutorProvider, Provider<IdentifyFinishedListener> identifyFinishedListenerProvider, Provider<SdkExecutor> applauseExecutorProvider, Provider<Client> clientProvider) {
    assert identifyRequestProvider != null;
    this.identifyRequestProvider = identifyRequestProvider;    assert apiInterfaceProvider != null;
    this.apiInterfaceProvider = apiInterfaceProvider;    assert uiExecutorProvider != null;
    this.uiExecutorProvider = uiExecutorProvider;    assert identifyFinishedListenerProvider != null;
    this.identifyFinishedListenerProvider = identifyFinishedListenerProvider;    assert applauseExecutorProvider != null;
    this.applauseExecutorProvider = applauseExecutorProvider;    assert clientProvider != null;
    this.clientProvider = clientProvider;  }

  /**
   * A null target is rejected up front with an explicit NullPointerException, before any field
   * write is attempted.
   */
  @Override public void injectMembers(IdentifyHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Fields are written in declaration order, so if a provider throws, the fields before it are
    // already set and the rest keep their previous values.
    instance.identifyRequest = identifyRequestProvider.get();
    instance.apiInterface = apiInterfaceProvider.get();
    instance.uiExecutor = uiExecutorProvider.get();
    instance.identifyFinishedListener = identifyFinishedListenerProvider.get();
    instance.applauseExecutor = applauseExecutorProvider.get();
    instance.client = clientProvider.get();
  }

  public static MembersInjector<IdentifyHandler> create(Provider<IdentifyRequest> identifyRequestProvider, Provider<ApiInterface> apiInterfaceProvider, Provider<UiExecutor> uiExecutorProvider, Provider<IdentifyFinishedListener> identifyFinishedListenerProvider, Provider<SdkExecutor> applauseExecutorProvider, Provider<Client> clientProvider) {
    return new IdentifyHandler$$MembersInjector(identifyRequestProvider, apiInterfaceProvider, uiExecutorProvider, identifyFinishedListenerProvider, applauseExecutorProvider, clientProvider);
  }
}
