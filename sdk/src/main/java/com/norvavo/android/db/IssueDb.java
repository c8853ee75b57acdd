/*
 * Keeps bugs, crashes and feedback in one ISSUES table, told apart by the type column. query reads
 * one kind for one packet back as models through the matching DatabaseSerializer, selecting
 * SQLite's rowid explicitly next to *.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.serializers.db.DatabaseSerializer;

import java.util.ArrayList;
import java.util.List;

public class IssueDb {

    public interface Contract {
        //TRANSIENT, NO BUSINESS KEY, THEREFORE USING BUILT IN _ID
        String TABLE_NAME = "ISSUES";
        String ID = "rowid";

        String PACKET_ID = "packet_id";
        String TIMESTAMP = "timestamp";
        String TYPE = "type";

        String MESSAGE = "message";

        String ISSUE_ID = "issue_id";
        String RATING = "rating";
        String SEVERITY = "severity";
        String ACTION_PERFORMED = "action_performed";
        String ACTUAL_RESULT = "actual_result";
        String EXPECTED_RESULT = "expected_result";
        String TITLE = "title";

        String DEBUG_INFO = "debug_info";

        String STATUS = "status";
        String ATTACHMENTS_COUNT = "attachments_count";
        String TAGS = "tags";

        /**
         * Columns get their types by argument position, not by their order above; for example,
         * rating and attachments_count are INTEGER. A new column needs a placeholder and an
         * argument at the same position; 15 columns follow the table name.
         */
        String CREATE_TABLE = String.format("CREATE TABLE %s(" +
                        "%s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, " +
                        "%s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT)",
                TABLE_NAME, TIMESTAMP, PACKET_ID, TYPE, MESSAGE, ISSUE_ID, DEBUG_INFO, RATING, STATUS, SEVERITY,
                ACTION_PERFORMED, ACTUAL_RESULT, EXPECTED_RESULT, TITLE, ATTACHMENTS_COUNT, TAGS);

        String QUERY_ALL = "SELECT * FROM " + TABLE_NAME + " LIMIT " + ImageAttachmentDb.QUERY_LIMIT + ";";
    }

    /**
     * Binds packetId and type.name(), so packet 7 and CRASH bind "7" and "CRASH"; only rows whose
     * type text equals the enum name match. The cursor is read fully and closed, and no match
     * gives an empty list.
     */
    public static <T extends BaseModel> List<T> query(SQLiteDatabase sqLiteDatabase, long packetId, BaseModel.Type type) {
        final String query = String.format("SELECT %s, * FROM %s WHERE %s = ? AND %s = ?",
                Contract.ID, Contract.TABLE_NAME, Contract.PACKET_ID, Contract.TYPE);
        Cursor cursor = sqLiteDatabase
                .rawQuery(query, new String[]{
                        String.valueOf(packetId), type.name()
                });
        List<T> ret = new ArrayList<T>();
        DatabaseSerializer<T> serializer = DatabaseSerializer.Factory.getSerializer(type);

        while (cursor.moveToNext()) {
            T model = serializer.fromDatabase(cursor);
            ret.add(model);
        }
        cursor.close();
        return ret;
    }
}
