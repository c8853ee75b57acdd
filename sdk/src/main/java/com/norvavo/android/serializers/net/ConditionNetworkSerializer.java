/*
 * Wraps a ConditionModel's data in a ConditionMessage, copies its timestamp and returns it typed
 * as BaseMessage.
 */
package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.messages.ConditionMessage;
import com.norvavo.android.model.ConditionModel;

public class ConditionNetworkSerializer {
    public static BaseMessage toNetwork(ConditionModel condition) {
        ConditionMessage message = new ConditionMessage(condition.getData());
        message.setTimestamp(condition.getTimestamp());
        return message;
    }
}
