/*
 * Closes the login dialog when a login made through it succeeds. An OK response goes to
 * NavigationCenter and the dialog is dismissed. Any other status leaves the dialog open and
 * reports nothing.
 */
package com.norvavo.android.logic;

import com.norvavo.android.dialog.LoginDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.session.QaLoginHandler;

import javax.inject.Inject;

public class LoginDialogLoginFinishedListener implements QaLoginHandler.OnLoginFinishedListener {

    @Inject
    NavigationCenter navigationCenter;

    LoginDialog dialog;

    public LoginDialogLoginFinishedListener(LoginDialog dialog) {
        // Injection happens first, so navigationCenter is ready before the dialog reference is
        // stored or any result arrives.
        DaggerInjector.get().inject(this);
        this.dialog = dialog;
    }

    @Override
    public void onLoginFinished(LoginResponse loginResponse) {
        // Non-OK statuses are ignored here, so the dialog stays open for another attempt.
        if (loginResponse.status == LoginResponse.Status.OK) {
            navigationCenter.onLoginFinished(loginResponse);
            dialog.dismiss();
        }
    }
}
