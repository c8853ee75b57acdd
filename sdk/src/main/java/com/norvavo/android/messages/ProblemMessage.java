/*
 * Builds a structured problem report in the ISSUE group. Besides the title held in message, it
 * keeps the action performed, the expected and actual results, a severity that starts at the
 * default, and image attachments tied to a random local issue id. toDataJson replaces the base
 * "message" entry with a single formatted summary line and adds a nested "details" object holding
 * the individual fields. requireSendNow returns true.
 */
package com.norvavo.android.messages;

import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Protocol;
import com.norvavo.android.protocol.model.Severity;
import com.norvavo.android.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ProblemMessage extends Message {
	private List<ImageAttachmentModel> attachments;

	private String localIssueId = Strings.randomString();

	private String actionPerformed;
	private String actualResult;
	private String expectedResult;

	private Severity severity = Severity.getDefault();

    /**
     * formatMessage fills the placeholders in the order title, action, expected, actual, severity;
     * a null field prints as "null".
     */
    static String FORMAT = "1) TITLE: %s, 2) ACTION PERFORMED: %s, 3) EXPECTED RESULT: %s, 4) ACTUAL RESULT: %s, 5) SEVERITY: %s.";

    public Protocol.MC.MessageGroup getGroup() {
		return Protocol.MC.MessageGroup.ISSUE;
	}

	public void addAttachment(ImageAttachmentModel attachment) {
		this.attachments.add(attachment);
	}

	public int getAttachmentCount() {
	    return attachments.size();
	}

    public List<ImageAttachmentModel> getAttachments() {
        return Collections.unmodifiableList(attachments);
    }

    public ProblemMessage() {
		super(Protocol.MC.MessageType.PROBLEM);
		this.attachments = new ArrayList<ImageAttachmentModel>();
    }

	@Override
	public JSONObject toDataJson() {
		JSONObject data = super.toDataJson();
		JsonUtils.safePut(data, "num_attachments", getAttachmentCount());
		if (getAttachmentCount() > 0) {
			JsonUtils.safePut(data, "issue_id", localIssueId);
		}
		// Overwrites the plain message written by super.toDataJson with the summary, for example
		// "1) TITLE: Crash, 2) ACTION PERFORMED: tap, 3) EXPECTED RESULT: opens, 4) ACTUAL RESULT:
		// freezes, 5) SEVERITY: " followed by the severity's value string.
		JsonUtils.safePut(data, "message", formatMessage());

		JSONObject details = new JSONObject();
		JsonUtils.safePut(details, "title", message);
		JsonUtils.safePut(details, "severity", severity.getValueStr());
		JsonUtils.safePut(details, "action", actionPerformed);
		// The actual result is written twice, as "description" and as "actual_results".
		JsonUtils.safePut(details, "description", actualResult);
		JsonUtils.safePut(details, "actual_results", actualResult);
		JsonUtils.safePut(details, "expected_results", expectedResult);

		JsonUtils.safePut(data, "details", details);
		return data;
	}

	public String getLocalIssueId() {
		return localIssueId;
	}

	public void setLocalIssueId(String localIssueId) {
		this.localIssueId = localIssueId;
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

	public void setActualResult(String text) {
		actualResult = text;
	}

	public String getActualResult() {
		return actualResult;
	}

	public String getExpectedResult() {
		return expectedResult;
	}

	public void setExpectedResult(String text) {
		expectedResult = text;
	}

	/**
	 * The stored severity is read through getValueStr in both formatMessage and toDataJson, so a
	 * non-null severity is needed before serializing.
	 */
	public void setSeverity(Severity severity) {
		this.severity = severity;
	}

    String formatMessage() {
        return String.format(FORMAT, this.message, this.actionPerformed, this.expectedResult, this.actualResult, this.severity.getValueStr());
    }

    public Severity getSeverity() {
        return severity;
    }
}
