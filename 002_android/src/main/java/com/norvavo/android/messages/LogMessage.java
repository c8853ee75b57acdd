/*
 * Log-group message of type DEBUG that adds a tag and a level to the base data.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Protocol;

import org.json.JSONObject;

public class LogMessage extends Message {

    private String tag;
    private Protocol.MC.LogLevel level;

    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.LOG;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Protocol.MC.LogLevel getLevel() {
        return level;
    }

    public void setLevel(String level) {
        // The string is converted when set, and toDataJson reads whatever fromString returned.
        this.level = Protocol.MC.LogLevel.fromString(level);
    }

    public LogMessage() {
        super(Protocol.MC.MessageType.DEBUG);
    }

    @Override
    public JSONObject toDataJson() {
        JSONObject data = super.toDataJson();

        JsonUtils.safePut(data, "tag", tag);
        // The level is read directly, so a level must be set before serializing or this throws
        // NullPointerException.
        JsonUtils.safePut(data, "level", level.level);

        return data;
    }


}
