/*
 * Performs a login off the UI thread and reports the result back on it. login queues work on the
 * SdkExecutor, which stores the credentials in fields and calls run. run passes them to
 * Client.login, and postResult posts the response to the UI Handler, where handleLoginResult hands
 * it to the current listener. run reads the email and password fields, so they must be set before
 * run is called directly.
 */
package com.norvavo.android.session;

import android.content.Context;
import android.os.Handler;

import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.login.LoginResponse;

import javax.inject.Inject;

public class LoginHandler implements Runnable {
    Client client;

    SdkExecutor applauseExecutor;

    @Inject
    Handler uiHandler;

    @Inject
    Context context;

    /**
     * Starts as the do-nothing NULL listener, so handleLoginResult needs no null check.
     */
    OnLoginFinishedListener finishedListener = OnLoginFinishedListener.NULL;

    String email;
    String password;

    @Inject
    public LoginHandler(Client client, SdkExecutor applauseExecutor, Handler uiHander) {
        this.client = client;
        this.applauseExecutor = applauseExecutor;
        uiHandler = uiHander;
    }

    /**
     * Each queued run sets the fields to its own call's credentials on the executor thread, just
     * before it logs in.
     */
    public void login(final String email, final String password) {
        applauseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LoginHandler.this.email = email;
                LoginHandler.this.password = password;
                LoginHandler.this.run();
            }
        });
    }

    @Override
    public void run() {
        final LoginResponse loginResponse = client.login(email, password);
        postResult(loginResponse);
    }

    void postResult(final LoginResponse loginResponse) {
        // The listener runs on the thread of uiHandler, not on the executor thread that performed
        // the login.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                handleLoginResult(loginResponse);
            }
        });
    }

    public void setOnLoginFinishedListener(OnLoginFinishedListener listener) {
        // A null listener is ignored, so the previous listener stays in place rather than being
        // cleared.
        if(listener != null) {
            finishedListener = listener;
        }
    }

    void handleLoginResult(LoginResponse result) {
        finishedListener.onLoginFinished(result);
    }

    public interface OnLoginFinishedListener {
        OnLoginFinishedListener NULL = new OnLoginFinishedListener() {
            @Override public void onLoginFinished(LoginResponse loginResponse) {}
        };
        void onLoginFinished(LoginResponse loginResponse);
    }
}
