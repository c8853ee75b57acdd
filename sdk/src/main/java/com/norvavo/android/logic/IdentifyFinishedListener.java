/*
 * Receives the result of the identify call, caches it in ApiResponseCache and notifies
 * NavigationCenter. It then chooses between the app-disabled dialog, the login dialog or a silent
 * login with stored credentials.
 */
package com.norvavo.android.logic;

import android.text.TextUtils;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.session.LoginHandler;

import javax.inject.Inject;

public class IdentifyFinishedListener implements IdentifyHandler.OnIdentifyFinishedListener {

    @Inject
    NavigationCenter navigationCenter;
    @Inject
    ApiResponseCache apiResponseCache;
    @Inject
    AuthStorage authStorage;
    @Inject
    LoginHandler loginHandler;

    /**
     * Dependencies arrive through the constructor, and the same fields are also marked for field
     * injection.
     */
    @Inject
    public IdentifyFinishedListener(NavigationCenter navigationCenter,
                                    ApiResponseCache apiResponseCache,
                                    AuthStorage authStorage,
                                    LoginHandler loginHandler) {
        this.navigationCenter = navigationCenter;
        this.apiResponseCache = apiResponseCache;
        this.authStorage = authStorage;
        this.loginHandler = loginHandler;
    }

    @Override
    public void onIdentifyFailed(IdentifyResponse response) {
        apiResponseCache.setIdentifyResponse(response);
        navigationCenter.onIdentifyFailed();
    }

    /**
     * Sets end state (such as if we should show an in-lib login dialog or not)
     * @param response Backend response from identify
     */
    @Override
    public void onIdentifyFinished(IdentifyResponse response) {
        apiResponseCache.setIdentifyResponse(response);
        navigationCenter.onIdentifyFinished();
        // OFFLINE is treated like OK, so a device without a connection still reaches the
        // credential check. Any other result shows the disabled dialog.
        if(response.getResult() == IdentifyResult.OK || response.getResult() == IdentifyResult.OFFLINE) {

            //App disabled
            if (response.getBootstrap().permission == Permission.NONE) {
                navigationCenter.showAppDisabledDialog();
                return;
            }

            String u = authStorage.getUsername();
            // TextUtils.isEmpty covers both a null and an empty stored username, and either case
            // sends the user to the login dialog.
            if (TextUtils.isEmpty(u)) {
                navigationCenter.showLoginDialog(response);
            } else {
                // The listener is set before login is called, so the finish callback, which
                // carries this identify response, is in place when the login completes.
                loginHandler.setOnLoginFinishedListener(new SilentLoginFinishedListener(response));
                loginHandler.login(u, authStorage.getPassword());
            }

        } else {
            navigationCenter.showAppDisabledDialog();
        }
    }
}
