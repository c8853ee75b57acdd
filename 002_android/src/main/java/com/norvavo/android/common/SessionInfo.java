package com.norvavo.android.common;

import android.text.TextUtils;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.Strings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * General info about the current test session, including user information
 */
public class SessionInfo {
    private static final String TAG = SessionInfo.class.getSimpleName();

    /**
     * JSON key represent the initial condition
     */
    public static final String INITIALCONDITION_KEY = "initialCondition";
    /**
     * Default value for initial condition
     */
    public static final String DEFAULT_INITIALCONDITION = "";
    private String initialCondition = DEFAULT_INITIALCONDITION;

    /**
     * JSON key represent the test cycle info
     */
    public static final String TEST_CYCLE_KEY = "testCycle";
    private TestCycle testCycle = TestCycle.getDefault();

    /**
     * JSON key represent the session key
     */
    public static final String SESSION_KEY = "sessionKey";
    private String sessionKey;

    /**
     * JSON key represent the bootstrap info
     */
    public static final String BOOTSTRAP_KEY = "bootstrap";
    private Bootstrap bootstrap = Bootstrap.getDefault();
    /**
     * Only keys from generateLocalSessionKey carry this prefix, which is how isLocal tells them
     * from keys set later through setSessionKey.
     */
    private static final String SESSION_LOCAL_PREFIX = "$local$";

    private String user;

    /**
     * JSON key represent the user info
     */
    public static final String USER_KEY = "user";

    /**
     * Creates SessionInfo
     *
     * @param initialCondition {@link #initialCondition}
     * @param sessionKey       {@link #sessionKey}
     * @param bootstrap        {@link #bootstrap}
     */
    public SessionInfo(String initialCondition, String sessionKey, Bootstrap bootstrap, TestCycle testCycle, String user) {
        this.user = "";
        this.initialCondition = initialCondition;
        this.sessionKey = sessionKey;
        this.bootstrap = bootstrap;
        this.testCycle = testCycle;
        this.user = user;
    }

    /**
     * Indicates whether this session has a locally generated session key
     *
     * @return true if the session key is a local one
     */
    public boolean isLocal() {
        // A key read from JSON without the sessionKey entry is "", which does not start with the
        // prefix, so it counts as not local.
        return sessionKey.startsWith(SESSION_LOCAL_PREFIX);
    }

    /**
     * Generates a random local session key
     *
     * @return random local session key
     */
    public static String generateLocalSessionKey() {
        return SESSION_LOCAL_PREFIX + Strings.randomString();
    }

    /**
     * Gets the initial condition.
     *
     * @return initial condition
     * @see #DEFAULT_INITIALCONDITION
     */
    public String getInitialCondition() {
        return initialCondition;
    }

    /**
     * Returns a session key related to this session
     *
     * @return session key
     */
    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        // Null or empty keys are rejected and the current key is kept, so isLocal keeps working on
        // a non-empty key.
        if (TextUtils.isEmpty(sessionKey)) {
            LibLog.e(TAG, "Cannot set session key to empty one");
            return;
        }
        this.sessionKey = sessionKey;
    }

    /**
     * Returns the bootstrap info
     *
     * @return bootstrap info
     */
    public Bootstrap getBootstrap() {
        return bootstrap;
    }

    /**
     * Returns the test cycle info which contains information about the session
     *
     * @return testCycle
     */
    public TestCycle getTestCycle() {
        return testCycle;
    }

    /**
     * Sets the test cycle info which contains information about the session
     *
     * @param testCycle test cycle info
     */
    public void setTestCycle(TestCycle testCycle) {
        this.testCycle = testCycle;
    }

    /**
     * Deserializes session info from JSON
     *
     * @param jsonSessionInfo session info in JSON format
     * @return session info
     */
    public static SessionInfo fromJSONObject(JSONObject jsonSessionInfo) {
        // optString returns "" for a missing key, so a missing initial condition matches
        // DEFAULT_INITIALCONDITION.
        String initialCondition = jsonSessionInfo.optString(INITIALCONDITION_KEY);
        String sessionKey = jsonSessionInfo.optString(SESSION_KEY);
        Bootstrap bootstrap = Bootstrap.fromJSONObject(jsonSessionInfo.optJSONObject(BOOTSTRAP_KEY));
        TestCycle testCycle = TestCycle.fromJson(jsonSessionInfo.optJSONObject(TEST_CYCLE_KEY));
        // A missing user becomes "", the same value getDefault uses.
        String user = jsonSessionInfo.optString(USER_KEY, "");

        return new SessionInfo(initialCondition, sessionKey, bootstrap, testCycle, user);
    }

    /**
     * Serializes session info to a JSON object
     *
     * @return session info in JSON format
     */
    public JSONObject toJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(INITIALCONDITION_KEY, initialCondition);
            jsonObject.put(SESSION_KEY, sessionKey);
            jsonObject.put(BOOTSTRAP_KEY, bootstrap.toJson());
            jsonObject.put(TEST_CYCLE_KEY, testCycle.toJson());
            jsonObject.put(USER_KEY, user);
        } catch (JSONException e) {/* keys from the failing one on are left out */}
        return jsonObject;
    }

    /**
     * Reads session info from a given file
     *
     * @param file file to read from
     * @return session info
     */
    public static SessionInfo readFromFile(File file) {
        final String sessionInfoString = Files.readFile(file, 0L);
        // An empty or missing file and unparsable JSON both fall back to a fresh default. Each
        // fallback draws a new random local key, so two failed reads never return equal sessions.
        if (TextUtils.isEmpty(sessionInfoString)) {
            return getDefault();
        }
        try {
            final JSONObject jsonObject = new JSONObject(sessionInfoString);
            return SessionInfo.fromJSONObject(jsonObject);
        } catch (JSONException e) {
            return getDefault();
        }
    }

    private static SessionInfo getDefault() {
        return new SessionInfo(DEFAULT_INITIALCONDITION, SessionInfo.generateLocalSessionKey(), Bootstrap.getDefault(), TestCycle.getDefault(), "");
    }

    private static boolean isDefault(SessionInfo sessionInfo) {
        return sessionInfo != null && sessionInfo.getUser().equals("") && sessionInfo.isLocal() && sessionInfo.getBootstrap().equals(Bootstrap.getDefault()) &&
                sessionInfo.getInitialCondition().equals(DEFAULT_INITIALCONDITION) && sessionInfo.getTestCycle().equals(TestCycle.getDefault());
    }

    /**
     * Writes session info to a given file
     *
     * @param file file to write to
     */
    public void writeToFile(File file) {
        try {
            // false opens the file for overwrite, so each write replaces the whole previous
            // content.
            FileWriter fw = new FileWriter(file, false);
            try {
                fw.write(toJson().toString());
            } finally {
                // Closing in finally releases the file even when write throws; the IOException is
                // then only logged and the caller is not told.
                fw.close();
            }
        } catch (IOException e) {
            LibLog.e(TAG, "Could not write session info to file.");
        }
    }

    /**
     * Returns the user value from the session info
     *
     * @return user
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the user value in the session info
     *
     * @param user user
     */
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the same five fields that hashCode combines, each null-tolerant, so equal
        // sessions hash alike.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SessionInfo that = (SessionInfo) o;

        if (bootstrap != null ? !bootstrap.equals(that.bootstrap) : that.bootstrap != null) return false;
        if (initialCondition != null ? !initialCondition.equals(that.initialCondition) : that.initialCondition != null)
            return false;
        if (sessionKey != null ? !sessionKey.equals(that.sessionKey) : that.sessionKey != null) return false;
        if (testCycle != null ? !testCycle.equals(that.testCycle) : that.testCycle != null) return false;
        if (user != null ? !user.equals(that.user) : that.user != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Field order here only changes the hash value, not whether it agrees with equals.
        int result = initialCondition != null ? initialCondition.hashCode() : 0;
        result = 31 * result + (testCycle != null ? testCycle.hashCode() : 0);
        result = 31 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
        result = 31 * result + (bootstrap != null ? bootstrap.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SessionInfo{" +
                "initialCondition='" + initialCondition + '\'' +
                ", testCycle=" + testCycle +
                ", sessionKey='" + sessionKey + '\'' +
                ", bootstrap=" + bootstrap +
                ", user='" + user + '\'' +
                '}';
    }
}
