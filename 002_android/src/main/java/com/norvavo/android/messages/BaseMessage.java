/*
 * Base for messages serialized as a JSON envelope of group, timestamp and data. Subclasses supply
 * the group and build the data object.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Protocol;

import org.json.JSONObject;

public abstract class BaseMessage implements JsonModel{
    // time when message was created
    private double timestamp = Common.getCurrentTimestamp();

    abstract public JSONObject toDataJson();
    abstract public Protocol.MC.MessageGroup getGroup();
    /**
     * Defaults to false; IssueMessage overrides it to return true.
     */
    public boolean requireSendNow() {
        return false;
    }

    @Override
    public JSONObject toJson() {
        // Gives {"group": ..., "timestamp": ..., "data": {...}}. toDataJson is called on every
        // serialization, so the data reflects current field values.
        JSONObject result = new JSONObject();
        JsonUtils.safePut(result, "group", getGroup().group);
        JsonUtils.safePut(result, "timestamp", timestamp);
        JsonUtils.safePut(result, "data", toDataJson());
        return result;
    }

    public double getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(double timestamp){
        this.timestamp = timestamp;
    }
}
