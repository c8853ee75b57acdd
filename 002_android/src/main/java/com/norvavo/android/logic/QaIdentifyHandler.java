/*
 * Sends an identify request off the main thread and reports the outcome on the UI handler.
 * identify starts a new named thread that executes run. run calls the API and posts either the
 * response or a failure notice to the listener obtained from the injector.
 */
package com.norvavo.android.logic;

import android.os.Handler;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;

import javax.inject.Inject;

public class QaIdentifyHandler implements Runnable {

    @Inject IdentifyRequest identifyRequest;
    @Inject ApiInterface apiInterface;
    @Inject Handler uiHandler;

    @Inject
    public QaIdentifyHandler(){
        // Fields are injected here, so a plain new QaIdentifyHandler(), as used by QaClient, is
        // ready without the factory.
        DaggerInjector.get().inject(this);
    }

    public void identify(){
        // Each call starts a fresh thread, so two calls send two requests.
        Thread identifyThread = new Thread(this);
        identifyThread.setName("ApplauseIdentify");
        identifyThread.start();
    }

    @Override
    public void run() {
        try{
            IdentifyResponse identifyResponse = apiInterface.identify(identifyRequest);
            dispatchIdentifyFinished(identifyResponse);
        }catch(ApiInterface.ApiException ae){
            dispatchIdentifyFailed(ae);
        }
    }

    private void dispatchIdentifyFinished(final IdentifyResponse identifyResponse){
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is looked up when the posted runnable executes on the UI thread,
                // not when the request started.
                DaggerInjector.get().getIdentifyFinishedListener().onIdentifyFinished(identifyResponse);
            }
        });
    }

    void dispatchIdentifyFailed(ApiInterface.ApiException ae){
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                DaggerInjector.get().getIdentifyFinishedListener().onIdentifyFailed();
            }
        });
    }

    public interface OnIdentifyFinishedListener{
        void onIdentifyFinished(IdentifyResponse response);
        void onIdentifyFailed();
    }

}
