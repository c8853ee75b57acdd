/*
 * Converts a LogModel into the LogMessage sent over the network, copying its message, debug info,
 * level as a string, tag and timestamp.
 */
package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.LogMessage;
import com.norvavo.android.model.LogModel;

public class LogNetworkSerializer {
    public static LogMessage toNetwork(LogModel log) {
        LogMessage message = new LogMessage();
        message.setMessage(log.getMessage());
        message.setDebugInfo(log.getDebugInfo());
        message.setLevel(log.getLevelStr());
        message.setTag(log.getTag());
        message.setTimestamp(log.getTimestamp());
        return message;
    }
}
