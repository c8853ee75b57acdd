/*
 * Builds the FeedbackMessage sent for a FeedbackModel by copying its id, rating, timestamp, text
 * and tags.
 */
package com.norvavo.android.serializers.net;

import com.norvavo.android.messages.FeedbackMessage;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.model.ImageAttachmentModel;

public class FeedbackNetworkSerializer {
    public static FeedbackMessage toNetwork(FeedbackModel feedback) {
        FeedbackMessage message = new FeedbackMessage();
        message.setLocalIssueId(feedback.getIssueId());
        message.setRating(feedback.getRating());
        // Attachments are added only when isIncludeAttachment is true. In that case one new, empty
        // ImageAttachmentModel is added per counted attachment.
        if (feedback.isIncludeAttachment()) {
            for (int i = 0; i < feedback.getAttachmentsCount(); i++) {
                message.addAttachment(new ImageAttachmentModel());
            }
        }
        message.setTimestamp(feedback.getTimestamp());
        message.setMessage(feedback.getFeedback());
        message.addTag(feedback.getTags());
        return message;
    }
}
