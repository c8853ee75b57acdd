package com.norvavo.android.protocol;

import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Bootstrap;

/**
 * Keeps the last identify and login responses. Until a call has answered, the defaults stand in:
 * an OFFLINE identify response and a login response with status UNKNOWN, both with the default
 * bootstrap.
 */
public class ApiResponseCache {

    volatile IdentifyResponse identifyResponse = IdentifyResponse.getDefault();
    volatile LoginResponse loginResponse = LoginResponse.getDefault();
    volatile boolean identifyIsNewer;

    public IdentifyResponse getIdentifyResponse() {
        return identifyResponse;
    }

    public void setIdentifyResponse(IdentifyResponse identifyResponse) {
        this.identifyResponse = identifyResponse;
        identifyIsNewer = true;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        identifyIsNewer = false;
    }

    /**
     * The bootstrap of the login response once a login succeeded, since the server sends it for
     * the logged-in user, until a later identify (FrequentIdentifyPlugin) brings a newer one;
     * before that, and after a failed login, the bootstrap of the identify response.
     */
    public Bootstrap getBootstrap() {
        LoginResponse login = loginResponse;
        if (login.status == LoginResponse.Status.OK && !identifyIsNewer) {
            return login.bootstrap;
        }
        return identifyResponse.getBootstrap();
    }
}
