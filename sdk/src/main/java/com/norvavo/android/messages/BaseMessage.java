/*
 * Base for all outgoing messages: it stamps each instance with the current time at creation and
 * serializes it into an envelope holding the group name, that timestamp and the subclass's data
 * object. Subclasses supply getGroup() and toDataJson(), and requireSendNow() returns false unless
 * overridden.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Protocol;
import com.norvavo.android.util.Common;

import org.json.JSONObject;

public abstract class BaseMessage implements JsonModel {

    public abstract Protocol.MC.MessageGroup getGroup();
    public abstract JSONObject toDataJson();
    /**
     * Set during field initialization, so the timestamp is the moment of creation unless
     * setTimestamp replaces it before toJson runs.
     */
    private long timestamp = Common.getCurrentTimestamp();

    /*
    Common code for both Message and ConditionMessage classes, e.g. serializing the timestamp.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean requireSendNow() {
        return false;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "group", getGroup().group);
        JsonUtils.safePut(jsonObject, "timestamp", this.timestamp);
        JSONObject dataJson = this.toDataJson();
        JsonUtils.safePut(jsonObject, "data", dataJson);
        return jsonObject;
    }
}
