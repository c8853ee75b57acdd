/*
 * Handles the end of a password login by running the inherited login-dialog handling and then
 * passing the response status to the password auth view.
 */
package com.norvavo.android.logic;

import com.norvavo.android.dialog.LoginDialog;
import com.norvavo.android.dialog.LoginDialogPasswordAuthView;
import com.norvavo.android.protocol.login.LoginResponse;

public class PasswordLoginDialogLoginFinishedListener extends LoginDialogLoginFinishedListener {

    LoginDialogPasswordAuthView authView;

    public PasswordLoginDialogLoginFinishedListener(LoginDialogPasswordAuthView authView, LoginDialog parent) {
        super(parent);
        this.authView = authView;
    }

    @Override
    public void onLoginFinished(LoginResponse loginResponse) {
        // The inherited handling runs first, so the auth view sees the status only after it
        // returns.
        super.onLoginFinished(loginResponse);
        authView.processAuthResult(loginResponse.status);
    }


}
