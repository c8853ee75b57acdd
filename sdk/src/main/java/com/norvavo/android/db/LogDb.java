/*
 * Reads and defines the log table: queryForPacket selects every log row tied to one packet, plus
 * SQLite's implicit rowid, and turns each cursor row into a LogModel with the LOG database
 * serializer. Contract holds the table and column names, the create statement and a select capped
 * at 50 rows.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.LogModel;
import com.norvavo.android.serializers.db.DatabaseSerializer;

import java.util.ArrayList;
import java.util.List;

public class LogDb {
    public static List<LogModel> queryForPacket(SQLiteDatabase database, long packetId) {
        // The packet id is bound as a string argument. rowid is selected explicitly because the
        // table declares no id column of its own.
        Cursor cursor = database.rawQuery("SELECT rowid, * FROM " + Contract.TABLE_NAME + " " +
                        "where packet_id = ?",
                new String[]{String.valueOf(packetId)});

        ArrayList<LogModel> ret = new ArrayList<LogModel>();
        DatabaseSerializer<LogModel> serializer = DatabaseSerializer.Factory.getSerializer(BaseModel.Type.LOG);
        while (cursor.moveToNext()) {
            LogModel log = serializer.fromDatabase(cursor);
            ret.add(log);
        }
        // The cursor is closed only after all rows are copied, so the returned list no longer
        // depends on it; no matching rows gives an empty list.
        cursor.close();
        return ret;
    }

    public interface Contract {
        String TABLE_NAME = "LOGS";
        String PACKET_ID = "packet_id";
        String TIMESTAMP = "timestamp";
        String LEVEL = "level";
        String TAG = "tag";
        String MESSAGE = "message";
        String DEBUG_INFO = "debug_info";

        public static final String CREATE_TABLE = String.format("CREATE TABLE %s (%s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT);",
                TABLE_NAME,
                PACKET_ID,
                TIMESTAMP,
                LEVEL,
                TAG,
                MESSAGE,
                DEBUG_INFO);
        public static final String QUERY_ALL = String.format("SELECT * FROM %s LIMIT 50; ", TABLE_NAME);
    }
}
