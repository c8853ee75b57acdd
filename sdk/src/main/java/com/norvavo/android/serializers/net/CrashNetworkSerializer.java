/*
 * Builds the network CrashMessage for a CrashModel by copying its message, timestamp and debug
 * info, and returns it typed as a plain BaseMessage.
 */
package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.messages.CrashMessage;
import com.norvavo.android.model.CrashModel;

public class CrashNetworkSerializer {
    public static BaseMessage toNetwork(CrashModel crash) {
        CrashMessage message = new CrashMessage();
        message.setMessage(crash.getMessage());
        message.setTimestamp(crash.getTimestamp());
        message.setDebugInfo(crash.getDebugInfo());
        return message;
    }
}
