package com.norvavo.android.messages;

import com.norvavo.android.protocol.Request;

/**
 * A packet of messages that is already serialized; it is sent as given.
 */
public class MessagesRequest implements Request {

    String messages;

    public MessagesRequest(String messages) {
        this.messages = messages;
    }

    @Override
    public String toJson() {
        return messages;
    }
}
