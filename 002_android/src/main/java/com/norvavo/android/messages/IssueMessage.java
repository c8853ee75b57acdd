package com.norvavo.android.messages;

import android.content.Context;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.Severity;
import com.norvavo.android.session.Attachment;
import com.norvavo.android.util.Protocol;
import com.norvavo.android.util.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Issue-group message for problem or feedback reports. On top of the base data it adds an
 * attachment count and a local issue id when attachments exist. Feedback then adds the rating;
 * other types add a template message and a details object. It always asks to be sent now.
 */
public class IssueMessage extends Message {

    /**
     * Random id generated once in the constructor and serialized only when there is at least one
     * attachment.
     */
    private String localIssueId;
    private List<Attachment> attachments;
    /**
     * Zero means no rating; any value below 1 is written as null.
     */
    private int rating = 0;

    private String actionPerformed;
    private String actualResult;
    private Severity severity = Severity.getDefault();

    @Override
    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.ISSUE;
    }

    public void addAttachment(File imgPath, File overlayPath) {
        attachments.add(new Attachment(imgPath, overlayPath));
    }

    public int getAttachmentCount() {
        return attachments.size();
    }

    public List<Attachment> getAttachments() {
        // Callers get a read-only view; attachments can only be added through addAttachment.
        return Collections.unmodifiableList(attachments);
    }

    public IssueMessage(Protocol.MC.MessageType type) {
        super(type);
        attachments = new ArrayList<Attachment>();
        localIssueId = Strings.randomString();
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public JSONObject toDataJson() {
        // Starts from Message's data (type, message and optional debug_info) and adds keys to the
        // same object.
        JSONObject data = super.toDataJson();
        if (getAttachmentCount() > 0) {
            JsonUtils.safePut(data, "num_attachments", getAttachmentCount());
            JsonUtils.safePut(data, "issue_id", localIssueId);
        }
        if (type == Protocol.MC.MessageType.FEEDBACK) {
            // For example, a rating of 0 passes null to safePut, while a rating of 4 passes 4.
            JsonUtils.safePut(data, "rating", rating < 1 ? null : rating);
        } else {
            // Non-feedback types overwrite the base "message" key with the template text, and the
            // raw text goes into details as the title.
            JsonUtils.safePut(data, "message", formatMessage());
            JSONObject details = new JSONObject();
            JsonUtils.safePut(details, "title", message);
            JsonUtils.safePut(details, "severity", severity.getValueStr());
            JsonUtils.safePut(details, "action", actionPerformed);
            JsonUtils.safePut(details, "description", actualResult);
            JsonUtils.safePut(data, "details", details);
        }
        return data;
    }

    public String getLocalIssueId() {
        return localIssueId;
    }

    @Override
    public boolean requireSendNow() {
        return true;
    }

    public void setActionPerformed(String actionPerformed) {
        this.actionPerformed = actionPerformed;
    }

    public String getActionPerformed() {
        return actionPerformed;
    }

    public void setActualResult(String actualResult) {
        this.actualResult = actualResult;
    }

    public String getActualResult() {
        return actualResult;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    /**
     * Formats the issue into the backward compatibility message template.
     */
    String formatMessage() {
        // Fills the string resource with message, actual result, action and severity string, in
        // that order. Because the formatting follows String.format, a null field appears as
        // "null".
        Context ctx = DaggerInjector.get().getContext();
        return ctx.getString(R.string.applause_problem_backward_compatibility_template,
                this.message,
                this.actualResult,
                this.actionPerformed,
                this.severity.getValueStr());
    }

}
