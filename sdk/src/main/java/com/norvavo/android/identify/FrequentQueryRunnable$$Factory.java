/*
 * Builds FrequentQueryRunnable instances from four providers. The static create method wraps the
 * constructor. Each get() asks every provider for a value and passes the values to the runnable's
 * constructor in the order it declares, so every call yields a fresh runnable with freshly
 * requested dependencies.
 */
package com.norvavo.android.identify;

import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.identify.IdentifyRequest;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FrequentQueryRunnable$$Factory implements Factory<FrequentQueryRunnable> {
  private final Provider<ApiInterface> apiInterfaceProvider;
  private final Provider<ApiResponseCache> apiResponseCacheProvider;
  private final Provider<UiExecutor> uiExecutorProvider;
  private final Provider<IdentifyRequest> identifyRequestProvider;

  public FrequentQueryRunnable$$Factory(Provider<ApiInterface> apiInterfaceProvider,
      Provider<ApiResponseCache> apiResponseCacheProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<IdentifyRequest> identifyRequestProvider) {  
    // The asserts run only with assertions enabled. Otherwise a null provider is kept and fails
    // with a NullPointerException on the first get().
    assert apiInterfaceProvider != null;
    this.apiInterfaceProvider = apiInterfaceProvider;
    assert apiResponseCacheProvider != null;
    this.apiResponseCacheProvider = apiResponseCacheProvider;
    assert uiExecutorProvider != null;
    this.uiExecutorProvider = uiExecutorProvider;
    assert identifyRequestProvider != null;
    this.identifyRequestProvider = identifyRequestProvider;
  }

  @Override
  public FrequentQueryRunnable get() {    
    // The argument order must match FrequentQueryRunnable's constructor: API interface, response
    // cache, UI executor, identify request.
    return new FrequentQueryRunnable(apiInterfaceProvider.get(), apiResponseCacheProvider.get(), uiExecutorProvider.get(), identifyRequestProvider.get());
  }

  public static Factory<FrequentQueryRunnable> create(Provider<ApiInterface> apiInterfaceProvider,
      Provider<ApiResponseCache> apiResponseCacheProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<IdentifyRequest> identifyRequestProvider) {  
      return new FrequentQueryRunnable$$Factory(apiInterfaceProvider, apiResponseCacheProvider, uiExecutorProvider, identifyRequestProvider);
  }
}
