/*
 * Takes the password login dialog from the injector, hands it the identify response and shows it.
 * showFromSettings also marks the dialog first, so PasswordLoginDialog skips its automatic
 * anonymous login.
 */
package com.norvavo.android.dialog;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;

public class LoginDialogWrapper {

    public void show(IdentifyResponse identifyResponse) {
        LoginDialog loginDialog = buildDialog(identifyResponse);
        loginDialog.show();
    }

    LoginDialog buildDialog(IdentifyResponse identifyResponse) {
        LoginDialog loginDialog = DaggerInjector.get().getPasswordLoginDialog();
        loginDialog.setIdentifyResponse(identifyResponse);
        return loginDialog;
    }

    public void showFromSettings(IdentifyResponse identifyResponse) {
        LoginDialog loginDialog = buildDialog(identifyResponse);
        // Must be set before show(), which reads the flag.
        loginDialog.setShowFromSettings();
        loginDialog.show();
    }


}
