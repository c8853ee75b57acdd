/*
 * Feedback report model with free text, a numeric rating, a flag for including attachments and a
 * list of tags, on top of the parent's attachments. Tags come either from a string array or from a
 * JSON array string. Clone copies both lists so the copy can be edited separately.
 */
package com.norvavo.android.model;

import android.text.TextUtils;

import com.norvavo.android.protocol.Protocol;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FeedbackModel extends AbstractAttachmentModel implements Cloneable {

    String feedback = "";

    int rating = 0;

    boolean includeAttachment = true;

    List<String> tags = new ArrayList<>();

    @Override
    public Type getModelType() {
        return Type.FEEDBACK;
    }

    @Override
    public void clear() {
        super.clear();

        feedback = "";

        rating = 0;

        // Reset to true, matching the field's initial value.
        includeAttachment = true;

        clearAttachments();

        tags.clear();

    }

    public String getFeedback() {
        return feedback;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Checks for null or empty before trimming, so a tag of only spaces passes the check and is
     * stored as an empty string. A null array adds nothing.
     */
    public void addTags(String []tagsArray){
        if (tagsArray == null){
            return;
        }

        for (String tag : tagsArray){
            if (!TextUtils.isEmpty(tag)){
                tags.add(tag.trim());
            }
        }
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setIncludeAttachment(boolean includeAttachment) {
        this.includeAttachment = includeAttachment;
    }

    public boolean isIncludeAttachment() {
        return includeAttachment;
    }

    @Override
    protected Protocol.MC.MessageType getAttachmentIssueType() {
        return Protocol.MC.MessageType.FEEDBACK;
    }

    @Override
        public Object clone(){
            try {
                FeedbackModel f = (FeedbackModel) super.clone();
                f.attachments = new ArrayList<>(f.attachments);
                f.tags = new ArrayList<String>(tags);
                return f;
            } catch (CloneNotSupportedException e){
                e.printStackTrace();
                return null;
            }
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Appends parsed tags to the current list. On a JSONException the list is replaced by an empty
     * one, which discards earlier tags too.
     */
    public void setTags(String jsonStr){
        try
        {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i=0; i<jsonArray.length(); i++){
                tags.add(jsonArray.getString(i));
            }
        }catch (JSONException ex){
            tags = new ArrayList<>();
        }
    }

}
