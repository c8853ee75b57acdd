/*
 * Base for typed messages. It holds a type, a text and optional debug info, and builds a data
 * object with type and message, adding debug_info only when it is set.
 */
package com.norvavo.android.messages;

import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Protocol;

import org.json.JSONObject;

public abstract class Message extends BaseMessage {

    /**
     * Protected so that subclasses such as IssueMessage can read type and message directly.
     */
    protected Protocol.MC.MessageType type;
    protected String message;

    public Protocol.MC.MessageType getType(){
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private DebugInfo debugInfo = null;

    public DebugInfo getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(DebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    public Message(Protocol.MC.MessageType type) {
        this.type = type;
    }

    @Override
    public JSONObject toDataJson() {
        JSONObject data = new JSONObject();
        // type must be non-null by serialization time; the constructor stores it without a check.
        JsonUtils.safePut(data, "type", type.toString());
        JsonUtils.safePut(data, "message", message);

        // When there is no debug info, the key is left out rather than written as null.
        if (null != debugInfo) {
            JsonUtils.safePut(data, "debug_info", debugInfo.toJson());
        }

        return data;
    }

}
