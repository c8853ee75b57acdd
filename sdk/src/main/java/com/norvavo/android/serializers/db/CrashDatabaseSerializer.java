package com.norvavo.android.serializers.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.db.IssueDb;
import com.norvavo.android.model.CrashModel;

/**
 * Maps a CrashModel to and from an ISSUES row of type CRASH, the debug info as its JSON text. Dao
 * adds the issue id itself.
 */
public class CrashDatabaseSerializer implements DatabaseSerializer<CrashModel> {
    CrashDatabaseSerializer() {}

    @Override
    public CrashModel fromDatabase(Cursor cursor) {
        CrashModel crash = new CrashModel();
        crash.setRowId(cursor.getLong(cursor.getColumnIndex(IssueDb.Contract.ID)));
        crash.setTimestamp(cursor.getLong(cursor.getColumnIndex(IssueDb.Contract.TIMESTAMP)));
        crash.setMessage(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.MESSAGE)));
        crash.setDebugInfo(cursor.getString(cursor.getColumnIndex(IssueDb.Contract.DEBUG_INFO)));
        return crash;
    }

    @Override
    public ContentValues toDatabase(CrashModel crash) {
        ContentValues values = new ContentValues();
        values.put(IssueDb.Contract.TYPE, crash.getModelType().name());
        values.put(IssueDb.Contract.TIMESTAMP, crash.getTimestamp());
        values.put(IssueDb.Contract.MESSAGE, crash.getMessage());
        values.put(IssueDb.Contract.DEBUG_INFO, crash.getDebugInfo().toJson().toString());
        return values;
    }
}
