/*
 * Handles the end of a silent login: a response with status OK is forwarded to the navigation
 * center, and any other status makes it show the login dialog, using the identify response saved
 * at construction.
 */
package com.norvavo.android.logic;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.session.LoginHandler;

import javax.inject.Inject;

public class SilentLoginFinishedListener implements LoginHandler.OnLoginFinishedListener {
    @Inject NavigationCenter navigationCenter;
    private IdentifyResponse identifyResponse;

    public SilentLoginFinishedListener(IdentifyResponse identifyResponse) {
        // Injection runs before the field is stored; navigationCenter is filled by the injector,
        // and identifyResponse only by this constructor.
        DaggerInjector.get().inject(this);
        this.identifyResponse = identifyResponse;
    }

    public void onLoginFinished(LoginResponse loginResponse) {
        if(loginResponse.status == LoginResponse.Status.OK) {
            navigationCenter.onLoginFinished(loginResponse);
        } else {
            navigationCenter.showLoginDialog(identifyResponse);
        }
    }
}
