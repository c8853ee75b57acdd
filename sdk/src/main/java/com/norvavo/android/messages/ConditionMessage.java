/*
 * Wraps an already-built condition JSON object as a message in the CONDITION group; toDataJson
 * returns that same object unchanged, so later edits to it appear in the serialized message.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.Protocol;

import org.json.JSONObject;

public class ConditionMessage extends BaseMessage {
    private JSONObject conditionJson;

    @Override
    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.CONDITION;
    }

    public ConditionMessage(JSONObject conditionJson) {
        this.conditionJson = conditionJson;
    }

    @Override
    public JSONObject toDataJson() {
        return conditionJson;
    }
}
