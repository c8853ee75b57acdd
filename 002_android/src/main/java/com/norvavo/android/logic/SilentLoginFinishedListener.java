/*
 * Handles the result of a login made without UI. An OK status goes on to the navigation center's
 * login-finished path; any other status opens the login dialog, using the identify response stored
 * at construction.
 */
package com.norvavo.android.logic;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.session.QaLoginHandler;

import javax.inject.Inject;

public class SilentLoginFinishedListener implements QaLoginHandler.OnLoginFinishedListener {

    @Inject NavigationCenter navigationCenter;

    private IdentifyResponse identifyResponse;

    public SilentLoginFinishedListener(IdentifyResponse identifyResponse){
        // Injection fills navigationCenter before the identify response is stored.
        DaggerInjector.get().inject(this);
        this.identifyResponse = identifyResponse;
    }

    @Override
    public void onLoginFinished(LoginResponse response) {
        // Every status other than OK falls back to the dialog, not just one failure kind.
        if (response.status != LoginResponse.Status.OK){
            navigationCenter.showLoginDialog(identifyResponse);
        }else{
            navigationCenter.onLoginFinished(response);
        }
    }

}
