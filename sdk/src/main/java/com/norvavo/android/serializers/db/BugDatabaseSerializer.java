package com.norvavo.android.serializers.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.db.IssueDb;
import com.norvavo.android.model.BugModel;

/**
 * Maps a BugModel to and from an ISSUES row of type BUG. The steps are kept as a JSON array and the
 * severity as its lower-case name; attachments have rows of their own, only their count is kept
 * here.
 */
public class BugDatabaseSerializer implements DatabaseSerializer<BugModel> {
    BugDatabaseSerializer() {}

    @Override
    public BugModel fromDatabase(Cursor cursor) {
        BugModel bug = new BugModel();
        bug.setRowId(cursor.getLong(cursor.getColumnIndex(IssueDb.Contract.ID)));
        bug.setTimestamp(cursor.getLong(cursor.getColumnIndex(IssueDb.Contract.TIMESTAMP)));
        bug.setIssueId(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.ISSUE_ID)));
        bug.setTitle(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.TITLE)));
        bug.setSeverity(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.SEVERITY)));
        bug.setActions(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.ACTION_PERFORMED)));
        bug.setActualResult(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.ACTUAL_RESULT)));
        bug.setExpectedResult(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.EXPECTED_RESULT)));
        bug.setAttachmentsCount(cursor.getInt(cursor.getColumnIndex(IssueDb.Contract.ATTACHMENTS_COUNT)));
        return bug;
    }

    @Override
    public ContentValues toDatabase(BugModel bug) {
        ContentValues values = new ContentValues();
        values.put(IssueDb.Contract.TYPE, bug.getModelType().name());
        values.put(IssueDb.Contract.TIMESTAMP, bug.getTimestamp());
        values.put(IssueDb.Contract.ISSUE_ID, bug.getIssueId());
        values.put(IssueDb.Contract.TITLE, bug.getTitle());
        values.put(IssueDb.Contract.SEVERITY, bug.getSeverity().getValueStr());
        values.put(IssueDb.Contract.ACTION_PERFORMED, bug.getActions().toString());
        values.put(IssueDb.Contract.ACTUAL_RESULT, bug.getActualResult());
        values.put(IssueDb.Contract.EXPECTED_RESULT, bug.getExpectedResult());
        values.put(IssueDb.Contract.ATTACHMENTS_COUNT, bug.getAttachmentsCount());
        return values;
    }
}
