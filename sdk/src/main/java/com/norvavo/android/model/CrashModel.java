/*
 * Crash record holding a one-line message and debug info, each set directly, from a string, or
 * from a Throwable.
 */
package com.norvavo.android.model;

import com.norvavo.android.common.DebugInfo;

public class CrashModel extends BaseModel {
    String message;
    DebugInfo debugInfo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDebugInfo(DebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    public void setDebugInfo(String string) {
        this.debugInfo = DebugInfo.fromJsonString(string);
    }

    public DebugInfo getDebugInfo() {
        return this.debugInfo;
    }

    /**
     * Looks only one level down: a RuntimeException wrapping IOException("disk") yields
     * "java.io.IOException -> disk". AssertionError gets a fixed prefix in place of its class
     * name.
     */
    public void setMessage(Throwable ex) {
        Throwable cause = ex.getCause() == null ? ex : ex.getCause();

        if (cause instanceof AssertionError) {
            this.message = "Assertion Error -> " + cause.getMessage();
        } else {
            this.message = cause.getClass().getName() + " -> " + cause.getMessage();
        }
    }

    public void setDebugInfo(Throwable ex) {
        this.debugInfo = DebugInfo.fromThrowable(ex);
    }

    @Override
    public Type getModelType() {
        return Type.CRASH;
    }
}
