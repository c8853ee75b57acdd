package com.norvavo.android.serializers.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.db.IssueDb;
import com.norvavo.android.model.FeedbackModel;

import org.json.JSONArray;

/**
 * Maps a FeedbackModel to and from an ISSUES row of type FEEDBACK, the tags as a JSON array. The
 * table has no column for includeAttachment, so feedback sent without its attachments is stored
 * with an attachment count of 0.
 */
public class FeedbackDatabaseSerializer implements DatabaseSerializer<FeedbackModel> {
    FeedbackDatabaseSerializer() {}

    @Override
    public FeedbackModel fromDatabase(Cursor cursor) {
        FeedbackModel feedback = new FeedbackModel();
        feedback.setRowId(cursor.getLong(cursor.getColumnIndex(IssueDb.Contract.ID)));
        feedback.setTimestamp(cursor.getLong(cursor.getColumnIndex(IssueDb.Contract.TIMESTAMP)));
        feedback.setIssueId(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.ISSUE_ID)));
        feedback.setFeedback(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.MESSAGE)));
        feedback.setRating(cursor.getInt(cursor.getColumnIndex(IssueDb.Contract.RATING)));
        feedback.setAttachmentsCount(cursor.getInt(cursor.getColumnIndex(IssueDb.Contract.ATTACHMENTS_COUNT)));
        feedback.setTags(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.TAGS)));
        return feedback;
    }

    @Override
    public ContentValues toDatabase(FeedbackModel feedback) {
        ContentValues values = new ContentValues();
        values.put(IssueDb.Contract.TYPE, feedback.getModelType().name());
        values.put(IssueDb.Contract.TIMESTAMP, feedback.getTimestamp());
        values.put(IssueDb.Contract.ISSUE_ID, feedback.getIssueId());
        values.put(IssueDb.Contract.MESSAGE, feedback.getFeedback());
        values.put(IssueDb.Contract.RATING, feedback.getRating());
        values.put(IssueDb.Contract.ATTACHMENTS_COUNT, feedback.isIncludeAttachment() ? feedback.getAttachmentsCount() : 0);
        values.put(IssueDb.Contract.TAGS, new JSONArray(feedback.getTags()).toString());
        return values;
    }
}
