/*
 * Runs the identify call against the API on the SDK executor and reports the outcome to the
 * injected listener on the UI executor. identify() queues the handler itself as a Runnable, and
 * run() makes the blocking API call and posts either a finished or a failed callback. When the API
 * throws, run() builds a default response with full permission, reports it as a failure and then
 * asks the client to finalize login.
 */
package com.norvavo.android.logic;

import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.executors.UiRunnable;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.model.Permission;

import javax.inject.Inject;

public class IdentifyHandler implements Runnable {
    @Inject IdentifyRequest identifyRequest;
    @Inject ApiInterface apiInterface;
    @Inject UiExecutor uiExecutor;
    @Inject IdentifyFinishedListener identifyFinishedListener;
    @Inject SdkExecutor applauseExecutor;
    @Inject Client client;

    public interface OnIdentifyFinishedListener {
        void onIdentifyFinished(IdentifyResponse response);
        void onIdentifyFailed(IdentifyResponse response);
    }

    @Inject
    public IdentifyHandler() {
        // The injector runs during construction, so a handler built with new already has its
        // collaborators set.
        DaggerInjector.get().inject(this);
    }

    public void identify() {
        applauseExecutor.execute(this);
    }

    @Override
    public void run() {
        try {
            IdentifyResponse response = apiInterface.identify(identifyRequest);
            dispatchIdentifyFinished(response);
        } catch (ApiInterface.ApiException e) {
            // The fallback response grants Permission.FULL, so the failure callback still receives
            // a bootstrap when the identify call throws.
            IdentifyResponse response = IdentifyResponse.getDefault();
            response.getBootstrap().permission = Permission.FULL;
            dispatchIdentifyFailed(response);
            // dispatchIdentifyFailed only posts to the UI executor, so finalizeLogin can run on
            // this worker thread before the listener sees the failure.
            client.finalizeLogin();
        }
    }

    private void dispatchIdentifyFinished(final IdentifyResponse response) {
        uiExecutor.post(new UiRunnable() {
            public void run() {
                identifyFinishedListener.onIdentifyFinished(response);
            }
        });
    }

    void dispatchIdentifyFailed(final IdentifyResponse response) {
        uiExecutor.post(new UiRunnable() {
            public void run() {
                identifyFinishedListener.onIdentifyFailed(response);
            }
        });
    }
}
