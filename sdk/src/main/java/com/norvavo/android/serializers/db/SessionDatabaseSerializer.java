/*
 * Maps a SessionModel to and from a database row. fromDatabase reads one cursor row by column name
 * into a new model, and toDatabase builds the ContentValues written for a session. Both methods
 * must agree on the column names.
 */
package com.norvavo.android.serializers.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.model.SessionModel;

public class SessionDatabaseSerializer implements DatabaseSerializer<SessionModel> {
    /**
     * Package-private, so only code in this package can create instances.
     */
    SessionDatabaseSerializer() {}

    @Override
    public SessionModel fromDatabase(Cursor cursor) {
        SessionModel session = new SessionModel();
        // The cursor must already point at a row, and each column is found by name, so the column
        // order in the query does not matter.
        session.setRowId(cursor.getLong(cursor.getColumnIndex("session_id")));
        session.setKey(cursor.getString(cursor.getColumnIndex("session_key")));
        session.setTestCycleId(cursor.getLong(cursor.getColumnIndex("test_cycle_id")));
        session.setTestCycleName(cursor.getString(cursor.getColumnIndex("test_cycle_name")));
        session.setInitialCondition(cursor.getString(cursor.getColumnIndex("initial_condition")));
        // has_issue is read as an integer, and any value above zero means true.
        session.setHasIssue(cursor.getInt(cursor.getColumnIndex("has_issue")) > 0);
        session.setLoginRequest(cursor.getString(cursor.getColumnIndex("login_request")));
        return session;
    }

    @Override
    public ContentValues toDatabase(SessionModel session) {
        ContentValues realtimeSessionValues = new ContentValues();
        // session_id is not put, so these values never set the row id that fromDatabase reads
        // back.
        realtimeSessionValues.put("session_key", session.getKey());
        realtimeSessionValues.put("test_cycle_id", session.getTestCycleId());
        realtimeSessionValues.put("test_cycle_name", session.getTestCycleName());
        realtimeSessionValues.put("initial_condition", session.getInitialCondition());
        realtimeSessionValues.put("has_issue", session.hasIssue());
        realtimeSessionValues.put("login_request", session.getLoginRequest());
        return realtimeSessionValues;
    }
}
