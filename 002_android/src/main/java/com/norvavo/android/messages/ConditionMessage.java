package com.norvavo.android.messages;

import com.norvavo.android.util.Protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message whose data is the condition tree parsed from a JSON string.
 */
public class ConditionMessage extends BaseMessage {

    private JSONObject conditionJson;

    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.CONDITION;
    }

    /**
     * Only null is rejected with an exception; a string that does not parse still builds a
     * message.
     */
    public ConditionMessage(String conditionString) {
        if (null == conditionString) {
            throw new IllegalArgumentException("Condition tree must not be null");
        }
        try {
            conditionJson = new JSONObject(conditionString);
        } catch (JSONException e){
            // malformed input leaves conditionJson null
        }
    }

    /**
     * Returns null when the constructor could not parse the input.
     */
    @Override
    public JSONObject toDataJson() {
        return conditionJson;
    }
}
