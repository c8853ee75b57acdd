/*
 * Holds an issue id and a list of image attachments for report models, with a counter that add and
 * remove keep in step with the list. Subclasses supply the message type stamped onto each added
 * attachment. The counter decides whether another attachment fits under the limit. Emptiness
 * depends on the id alone.
 */
package com.norvavo.android.model;

import android.text.TextUtils;

import com.norvavo.android.protocol.Protocol;
import com.norvavo.android.util.Strings;

import java.util.ArrayList;
import java.util.List;

abstract public class AbstractAttachmentModel extends BaseModel {

    public final static int ATTACHMENTS_LIMIT = 5;

    /**
     * Only this counter is changed by the setter, so it can differ from attachments.size().
     */
    int attachmentsCount = 0;

    protected List<ImageAttachmentModel> attachments = new ArrayList<>();

    private String issueId = "";

    public void clearAttachments() {
        this.attachmentsCount = 0;
        this.attachments.clear();
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void generateIssueId() {
        this.issueId = Strings.randomString();
    }

    public void clear() {
        this.issueId = "";
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(issueId);
    }

    public int getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(int attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    public List<ImageAttachmentModel> getAttachments() {
        return attachments;
    }

    public void addAttachment(ImageAttachmentModel attachment) {

        // Stamps the subclass's type before storing, so each attachment added here carries its
        // parent's message type.
        attachment.setIssueType(getAttachmentIssueType());

        this.attachmentsCount++;

        attachments.add(attachment);
    }

    public void removeAttachment(ImageAttachmentModel attachment) {

        // Decrements only when an equal element (same screenshot path) was actually removed, so
        // removing an absent attachment leaves the count unchanged.
        if (attachments.remove(attachment)) {

            this.attachmentsCount--;
        }
    }

    /**
     * Replaces every element with the same screenshot path. The counter is untouched, and nothing
     * is added when there is no match.
     */
    public void updateAttachment(ImageAttachmentModel updateReportItem) {

        for (int i = 0; i < attachments.size(); i++) {

            ImageAttachmentModel reportItem = attachments.get(i);

            if (reportItem.equals(updateReportItem)) {

                attachments.set(i, updateReportItem);
            }
        }
    }

    /************* Issue Type Dependent methods **************/

    public boolean isBelowLimit() {

        return getAttachmentsCount() < ATTACHMENTS_LIMIT;
    }

    protected abstract Protocol.MC.MessageType getAttachmentIssueType();
}
