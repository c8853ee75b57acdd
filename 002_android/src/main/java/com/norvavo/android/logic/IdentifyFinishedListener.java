/*
 * Handles the outcome of QA identification. Failures and every successful response go to
 * NavigationCenter. A response whose bootstrap permission is NONE shows the disabled dialog and
 * stops there. Otherwise, with no stored username the login dialog is shown. With a stored
 * username a login notification appears and a silent login starts using the stored credentials,
 * and its result goes to a SilentLoginFinishedListener built from the identify response.
 */
package com.norvavo.android.logic;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.session.QaLoginHandler;

import javax.inject.Inject;

public class IdentifyFinishedListener implements QaIdentifyHandler.OnIdentifyFinishedListener {

    @Inject
    NavigationCenter navigationCenter;

    public IdentifyFinishedListener() {
        // Injection runs in the constructor, so navigationCenter is set before any callback can
        // arrive.
        DaggerInjector.get().inject(this);
    }

    @Override
    public void onIdentifyFailed() {
        navigationCenter.onIdentifyFailed();
    }

    @Override
    public void onIdentifyFinished(IdentifyResponse response) {
        navigationCenter.onIdentifyFinished(response);
        if (response.getBootstrap().permission == Permission.NONE) {
            navigationCenter.showAppDisabledDialog();
            return;
        }

        final AuthStorage authStorage = DaggerInjector.get().getAuthStorage();
        final String username = authStorage.getUsername();
        // An empty stored username means no saved login; length() is called directly, so
        // getUsername is relied on to return non-null.
        if (username.length() == 0) {
            navigationCenter.showLoginDialog(response);
        } else {
            DaggerInjector.get().getNotifier().showLoginNotification();
            final QaLoginHandler qaLoginHandler = DaggerInjector.get().getQaLoginHandler();
            // The listener is set before login starts, so the handler has it when the result is
            // reported.
            qaLoginHandler.setOnLoginFinishedListener(new SilentLoginFinishedListener(response));
            qaLoginHandler.login(username, authStorage.getPassword());
        }
    }
}
