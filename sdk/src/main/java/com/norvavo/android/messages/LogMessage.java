/*
 * Extends crash messages into the LOG group with the DEBUG type, adding a tag and a log level to
 * the serialized data alongside any debug info.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Protocol;

import org.json.JSONObject;

public class LogMessage extends CrashMessage {

    @Override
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

	/**
	 * The level arrives as a string and is parsed by the protocol's log level lookup; toDataJson
	 * reads level.level, so a level has to be set before serializing.
	 */
	public void setLevel(String level) {
		this.level = Protocol.MC.LogLevel.fromString(level);
	}

	private String tag;
    private Protocol.MC.LogLevel level;

    public LogMessage() {
        super(Protocol.MC.MessageType.DEBUG);
    }

    @Override
    public JSONObject toDataJson() {
        JSONObject data = super.toDataJson();
        JsonUtils.safePut(data, "tag", tag);
        JsonUtils.safePut(data, "level", level.level);
        return data;
    }
}
