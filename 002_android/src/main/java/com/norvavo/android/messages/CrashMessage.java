/*
 * Issue-group message of type CRASH whose text is built from a throwable.
 */
package com.norvavo.android.messages;

import com.norvavo.android.util.Protocol;

public class CrashMessage extends Message {

    public CrashMessage() {
        super(Protocol.MC.MessageType.CRASH);
    }

    @Override
    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.ISSUE;
    }

    public void setMessage(Throwable e) {
        // Only one level of cause is unwrapped; deeper causes are not reached.
        if (e.getCause() != null) {
            e = e.getCause();
        }

        String message;
        if (e instanceof AssertionError) {
            message = "Assertion Error" + e.getMessage();
        } else {
            // For example, an IllegalStateException with message "bad" gives
            // "java.lang.IllegalStateException -> bad", and a null message becomes "null" through
            // string concatenation.
            message = e.getClass().getName() + " -> " + e.getMessage();
        }
        setMessage(message);
    }

}
