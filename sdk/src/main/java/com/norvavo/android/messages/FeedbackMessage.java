/*
 * Represents user feedback in the ISSUE group with a rating and image attachments. Each instance
 * gets a random local issue id at creation. toDataJson adds the attachment count and the rating,
 * and adds the issue id only when at least one attachment is present. requireSendNow returns true,
 * overriding the base default.
 */
package com.norvavo.android.messages;

import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Protocol;
import com.norvavo.android.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FeedbackMessage extends Message {
    private List<ImageAttachmentModel> attachments;
    private int rating = 0;
    /**
     * A fresh random string per instance, replaceable through setLocalIssueId.
     */
    private String localIssueId = Strings.randomString();

    public FeedbackMessage() {
        super(Protocol.MC.MessageType.FEEDBACK);
        this.attachments = new ArrayList<ImageAttachmentModel>();
    }

    public void addAttachment(ImageAttachmentModel attachment) {
        attachments.add(attachment);
    }

    public int getAttachmentCount() {
        return attachments.size();
    }

    public List<ImageAttachmentModel> getAttachments() {
        // Callers get a read-only view, so addAttachment is the only way to add to the list.
        return Collections.unmodifiableList(attachments);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getLocalIssueId() {
        return localIssueId;
    }

    public void setLocalIssueId(String localIssueId) {
        this.localIssueId = localIssueId;
    }

    @Override
    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.ISSUE;
    }

    @Override
    public JSONObject toDataJson() {
        JSONObject data = super.toDataJson();
        JsonUtils.safePut(data, "num_attachments", getAttachmentCount());
        // With no attachments the issue id is left out: a count of 0 gives "num_attachments": 0
        // and no "issue_id" key.
        if (getAttachmentCount() > 0) {
            JsonUtils.safePut(data, "issue_id", localIssueId);
        }
        JsonUtils.safePut(data, "rating", getRating());
        return data;
    }

    @Override
    public boolean requireSendNow() {
        return true;
    }
}
