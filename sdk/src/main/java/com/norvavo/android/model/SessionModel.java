/*
 * Holds a session's key, test cycle id and name, initial condition, login request and whether an
 * issue was recorded. Apart from accessors it only reports the SESSION type, whose weight is 0.
 */
package com.norvavo.android.model;

public class SessionModel extends BaseModel {

    String key;
    long testCycleId;
    String testCycleName;
    String initialCondition;
    /**
     * False until setHasIssue is called. The setter's parameter is named hasCrash but sets this
     * flag.
     */
    boolean hasIssue = false;
    String loginRequest;

    public String getLoginRequest() {
        return loginRequest;
    }

    public void setLoginRequest(String loginRequest) {
        this.loginRequest = loginRequest;
    }

    public boolean hasIssue() {
        return hasIssue;
    }

    public void setHasIssue(boolean hasCrash){
        this.hasIssue = hasCrash;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTestCycleId() {
        return testCycleId;
    }

    public void setTestCycleId(long testCycleId) {
        this.testCycleId = testCycleId;
    }


    public String getTestCycleName() {
        return testCycleName;
    }

    public void setTestCycleName(String testCycleName) {
        this.testCycleName = testCycleName;
    }

    public String getInitialCondition() {
        return initialCondition;
    }

    public void setInitialCondition(String initialCondition) {
        this.initialCondition = initialCondition;
    }

    @Override
    public Type getModelType() {
        return Type.SESSION;
    }
}
