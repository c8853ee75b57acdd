/*
 * Parses and compares login replies. fromJson reads the status, session key, bootstrap and test
 * cycles, with fallbacks for missing keys. getDefault builds an UNKNOWN reply with a local session
 * key. equals and hashCode use the same four fields, and any of them may be null.
 */
package com.norvavo.android.protocol.login;

import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.TestCycle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Login response from the server. It contains a bootstrap, the session key,
 * test cycles and the login status.
 */
public class LoginResponse {

  public enum Status {
    OK,
    BAD_REQUEST,
    BAD_CREDENTIALS,
    BAD_APPLICATION,
    BAD_MODE,
    BAD_LIBRARY,
    BAD_ENVIRONMENT,
    APPLICATION_INACTIVE,
    TOO_MANY_DEVICES,
    BAD_CONDITION,
    BAD_TIMESTAMP,
    INTERNAL_ERROR,
    API_EXCEPTION,
    UNKNOWN;

    /**
     * Matching ignores case, so "bad_credentials" gives BAD_CREDENTIALS. Null, empty or unlisted
     * text gives UNKNOWN.
     */
    public static Status fromString(final String value) {
      if (value != null) {
        for (Status b : Status.values()) {
          if (value.equalsIgnoreCase(b.name())) {
            return b;
          }
        }
      }
      return UNKNOWN;
    }
  }

  public Status status;
  public String sessionKey;
  public Bootstrap bootstrap;
  public List<TestCycle> testCycles;

  public static LoginResponse fromJson(JSONObject json) {
    LoginResponse instance = new LoginResponse();
    // A missing status reads as the empty string, which maps to UNKNOWN.
    instance.status         = Status.fromString(json.optString("status", ""));
    // When the reply has no session_key, it falls back to a locally generated key.
    instance.sessionKey     = json.optString("session_key", Session.generateLocalSessionKey());
    instance.bootstrap      = Bootstrap.fromJSONObject(json.optJSONObject("bootstrap"));
    // Test cycles come from the ut_test_cycles array. When that key is absent, the factory
    // receives null.
    instance.testCycles = TestCycle.fromJsonArray(json.optJSONArray("ut_test_cycles"));
    return instance;
  }

  public static LoginResponse getDefault() {
    LoginResponse instance  = new LoginResponse();
    instance.status         = Status.UNKNOWN;
    instance.sessionKey     = Session.generateLocalSessionKey();
    instance.bootstrap      = Bootstrap.getDefault();
    instance.testCycles     = new ArrayList<>();
    return instance;
  }

  @Override
  public String toString() {
    return "LoginResponse{" +
            "status=" + status +
            ", sessionKey='" + sessionKey + '\'' +
            ", bootstrap=" + bootstrap +
            ", testCycles=" + testCycles +
            '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LoginResponse that = (LoginResponse) o;

    // Each field is compared null-safely: two nulls match, and null against a value does not.
    if (bootstrap != null ? !bootstrap.equals(that.bootstrap) : that.bootstrap != null) return false;
    if (sessionKey != null ? !sessionKey.equals(that.sessionKey) : that.sessionKey != null) return false;
    if (status != that.status) return false;
    if (testCycles != null ? !testCycles.equals(that.testCycles) : that.testCycles != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Fields are folded with the multiplier 31 in the order status, sessionKey, bootstrap,
    // testCycles. A null field adds 0, so when all fields are null the hash is 0.
    int result = status != null ? status.hashCode() : 0;
    result = 31 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
    result = 31 * result + (bootstrap != null ? bootstrap.hashCode() : 0);
    result = 31 * result + (testCycles != null ? testCycles.hashCode() : 0);
    return result;
  }
}
