/*
 * Holds the parsed reply to a login call: a status, a session key, a bootstrap and a list of test
 * cycles. fromJson fills each field from the reply, with a fallback for missing values. getDefault
 * builds the same shape with no server data, so callers can handle both results in one way. Status
 * parsing never throws, and unrecognised text becomes UNKNOWN. equals and hashCode both cover all
 * four fields.
 */
package com.norvavo.android.protocol.login;

import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.session.TestCycle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginResponse {
    public static enum Status {
        OK, BAD_REQUEST, BAD_CREDENTIALS, BAD_APPLICATION, BAD_MODE, BAD_LIBRARY,
        BAD_ENVIRONMENT, APPLICATION_INACTIVE, TOO_MANY_DEVICES, BAD_CONDITION,
        BAD_TIMESTAMP, INTERNAL_ERROR, API_EXCEPTION, UNKNOWN;

        /**
         * Names match ignoring case, e.g. "bad_mode" gives BAD_MODE; null or unmatched text, such
         * as an empty string, gives UNKNOWN.
         */
        public static Status fromString(String s) {
            if (s != null) {
                for (Status b : Status.values()) {
                    if (s.equalsIgnoreCase(b.name())) {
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

    public static LoginResponse fromJson(JSONObject obj) {
        LoginResponse response = new LoginResponse();

        response.status = Status.fromString(obj.optString("status", ""));
        // If the reply has no session_key, a locally generated key is used. The generator runs on
        // every parse, because Java evaluates the fallback argument before optString is called.
        response.sessionKey = obj.optString("session_key", SessionInfo.generateLocalSessionKey());
        response.bootstrap = Bootstrap.fromJSONObject(obj.optJSONObject("bootstrap"));
        response.testCycles = TestCycle.fromJsonArray(obj.optJSONArray("ut_test_cycles"));
        return response;
    }

    /**
     * Gives a response with no server data: status UNKNOWN, a local session key, the default
     * bootstrap and an empty, mutable cycle list.
     */
    public static LoginResponse getDefault(){
        LoginResponse response = new LoginResponse();

        response.status = Status.UNKNOWN;
        response.sessionKey = SessionInfo.generateLocalSessionKey();
        response.bootstrap = Bootstrap.getDefault();
        response.testCycles = new ArrayList<>();

        return response;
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

        if (bootstrap != null ? !bootstrap.equals(that.bootstrap) : that.bootstrap != null)
            return false;
        if (sessionKey != null ? !sessionKey.equals(that.sessionKey) : that.sessionKey != null)
            return false;
        if (status != that.status) return false;
        if (testCycles != null ? !testCycles.equals(that.testCycles) : that.testCycles != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, with multiplier 31 and 0 for null, so
        // equal responses get equal hashes.
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
        result = 31 * result + (bootstrap != null ? bootstrap.hashCode() : 0);
        result = 31 * result + (testCycles != null ? testCycles.hashCode() : 0);
        return result;
    }
}
