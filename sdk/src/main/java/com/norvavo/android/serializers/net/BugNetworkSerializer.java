/*
 * Turns a stored BugModel into the ProblemMessage sent over the network by copying its id,
 * timestamp, title, results, actions string and severity.
 */
package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.ProblemMessage;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.ImageAttachmentModel;

public class BugNetworkSerializer {
    public static ProblemMessage toNetwork(BugModel bug) {
        ProblemMessage message = new ProblemMessage();
        message.setLocalIssueId(bug.getIssueId());
        message.setTimestamp(bug.getTimestamp());
        message.setMessage(bug.getTitle());
        message.setActualResult(bug.getActualResult());
        message.setExpectedResult(bug.getExpectedResult());
        message.setActionPerformed(bug.getActionsStr());
        message.setSeverity(bug.getSeverity());
        // Only the attachment count carries over: one new, empty ImageAttachmentModel is added per
        // attachment, and none when the count is zero.
        for (int i = 0; i < bug.getAttachmentsCount(); i++) {
            message.addAttachment(new ImageAttachmentModel());
        }
        return message;
    }
}
