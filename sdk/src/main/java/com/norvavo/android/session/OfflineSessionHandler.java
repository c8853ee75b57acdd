/*
 * Re-registers sessions that were stored while offline. schedule logs in each local session from
 * the database with the given credentials, using a LoginRequest built from that session. On an OK
 * response it writes the server's key back to that session's row. A non-OK response leaves the
 * session unchanged, and an ApiException stops the loop before any later sessions are handled.
 */
package com.norvavo.android.session;

import com.norvavo.android.db.DbInterface;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.serializers.db.CursorCollection;

public class OfflineSessionHandler {
    /**
     * Both dependencies come from the DaggerInjector singleton once, when the handler is
     * constructed, not on each call.
     */
    DbInterface dbInterface = DaggerInjector.get().getDbInterface();
    ApiInterface apiInterface = DaggerInjector.get().getApiInterface();

    public void schedule(String email, String password) throws ApiInterface.ApiException {
        CursorCollection<SessionModel> localSessions = dbInterface.getLocalSessions();
        try {
            for (SessionModel localSession : localSessions) {
                LoginRequest loginRequest = LoginRequest.getInstance(localSession);

                LoginResponse localLoginResponse = apiInterface.login(loginRequest, email, password);

                if (localLoginResponse.status == LoginResponse.Status.OK) {
                    /* replace the local session key with the key issued by the server */
                    localSession.setKey(localLoginResponse.sessionKey);
                    dbInterface.updateLocalSession(localSession);
                }
            }
        } finally {
            // Closing in finally releases the collection even when a login throws.
            localSessions.close();
        }
    }
}
