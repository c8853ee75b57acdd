/*
 * Picks the login request type: a condition string yields a new CurrentLoginRequest, and a stored
 * session yields an OfflineLoginRequest built from its saved login request.
 */
package com.norvavo.android.protocol.login;

import com.norvavo.android.model.SessionModel;
import com.norvavo.android.protocol.Request;

public abstract class LoginRequest implements Request {

  public static LoginRequest getInstance(String initialCondition) {
    return new CurrentLoginRequest(initialCondition);
  }

  public static LoginRequest getInstance(SessionModel session) {
    return new OfflineLoginRequest(session.getLoginRequest());
  }
}
