package com.norvavo.android.serializers.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.db.LogDb;
import com.norvavo.android.model.LogModel;

/**
 * Maps a LogModel to and from a LOGS row: the level by its name, the debug info as JSON text.
 */
public class LogDatabaseSerializer implements DatabaseSerializer<LogModel> {
    LogDatabaseSerializer() {}

    @Override
    public LogModel fromDatabase(Cursor cursor) {
        LogModel log = new LogModel();
        log.setRowId(cursor.getLong(cursor.getColumnIndex("rowid")));
        log.setTimestamp(cursor.getLong(cursor.getColumnIndex(LogDb.Contract.TIMESTAMP)));
        log.setLevel(cursor.getString(cursor.getColumnIndex(LogDb.Contract.LEVEL)));
        log.setTag(cursor.getString(cursor.getColumnIndex(LogDb.Contract.TAG)));
        log.setMessage(cursor.getString(cursor.getColumnIndex(LogDb.Contract.MESSAGE)));
        log.setDebugInfo(cursor.getString(cursor.getColumnIndex(LogDb.Contract.DEBUG_INFO)));
        return log;
    }

    @Override
    public ContentValues toDatabase(LogModel log) {
        ContentValues values = new ContentValues();
        values.put(LogDb.Contract.TIMESTAMP, log.getTimestamp());
        values.put(LogDb.Contract.LEVEL, log.getLevelStr());
        values.put(LogDb.Contract.TAG, log.getTag());
        values.put(LogDb.Contract.MESSAGE, log.getMessage());
        values.put(LogDb.Contract.DEBUG_INFO, log.getDebugInfo().toJson().toString());
        return values;
    }
}
