package com.norvavo.android.protocol.login;

/**
 * Login of a session that was kept locally: the login request stored with the session when it was
 * created is sent again as stored, with its original initial condition and timestamp.
 */
public class OfflineLoginRequest extends LoginRequest {

    String loginRequest;

    /**
     * Package-private; instances come from LoginRequest.getInstance.
     */
    OfflineLoginRequest(String loginRequest) {
        this.loginRequest = loginRequest;
    }

    @Override
    public String toJson() {
        return loginRequest;
    }
}
