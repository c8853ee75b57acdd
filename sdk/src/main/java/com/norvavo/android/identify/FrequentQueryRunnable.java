/*
 * Sends one identify request and stores the response in the shared cache. It then hands the
 * response to a new FrequentResultRunnable, posted through the UI executor for follow-up handling.
 */
package com.norvavo.android.identify;

import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;

import javax.inject.Inject;

class FrequentQueryRunnable implements Runnable {

    ApiInterface apiInterface;
    ApiResponseCache apiResponseCache;
    UiExecutor uiExecutor;
    IdentifyRequest identifyRequest;

    @Inject
    public FrequentQueryRunnable(ApiInterface apiInterface, ApiResponseCache apiResponseCache,
                                 UiExecutor uiExecutor, IdentifyRequest identifyRequest) {
        this.apiInterface = apiInterface;
        this.apiResponseCache = apiResponseCache;
        this.uiExecutor = uiExecutor;
        this.identifyRequest = identifyRequest;
    }

    @Override
    public void run() {
        try {
            // If this call throws ApiException, nothing after it runs, so neither the cache nor
            // the UI is updated. Other runtime exceptions are not caught here.
            IdentifyResponse identifyResponse = apiInterface.identify(identifyRequest);
            apiResponseCache.setIdentifyResponse(identifyResponse);
            // A new result runnable is taken from the package component on each run. Its response
            // must be set before posting, because its run method reads the response without a
            // check.
            FrequentResultRunnable frequentResultRunnable = Injector.get().getFrequentResultRunnable();
            frequentResultRunnable.setResponse(identifyResponse);
            uiExecutor.post(frequentResultRunnable);
        } catch (ApiInterface.ApiException ae) {
            // ошибки запроса игнорируются
        }
    }
}
