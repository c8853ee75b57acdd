/*
 * Carries a crash report in the ISSUE group: the message text is built from a throwable, and when
 * debug info is set it is added under "debug_info" on top of Message's type, message and tags. The
 * protected constructor lets subclasses reuse this with another message type.
 */
package com.norvavo.android.messages;

import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Protocol;

import org.json.JSONObject;

public class CrashMessage extends Message {
    private DebugInfo debugInfo = null;

    public CrashMessage() {
        super(Protocol.MC.MessageType.CRASH);
    }

    protected CrashMessage(Protocol.MC.MessageType type) {
        super(type);
    }

    @Override
    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.ISSUE;
    }

    public void setMessage(Throwable throwable) {
        // Only one level of cause is unwrapped; for example, a RuntimeException wrapping an
        // IllegalStateException("bad") yields "java.lang.IllegalStateException -> bad".
        final Throwable cause = throwable.getCause() != null ? throwable.getCause() : throwable;
        String errorString;
        // Assertion errors get a fixed label in place of their class name.
        if (cause instanceof AssertionError) {
            errorString = "Assertion Error -> " + cause.getMessage();
        } else {
            errorString = cause.getClass().getName() + " -> " + cause.getMessage();
        }
        this.setMessage(errorString);
    }

    public DebugInfo getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(DebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    public void setDebugInfo(Throwable throwable) {
        this.setDebugInfo(DebugInfo.fromThrowable(throwable));
    }

    @Override
    public JSONObject toDataJson() {
        JSONObject data = super.toDataJson();
        if (debugInfo != null) {
            JsonUtils.safePut(data, "debug_info", debugInfo.toJson());
        }
        return data;
    }
}
