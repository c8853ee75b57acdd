/*
 * Reads, updates and prunes rows of the session table, which packets reference through their
 * session_id column. The whole-table and by-id lookups convert rows to SessionModel with the
 * SESSION serializer and close their cursors. The local-session lookup instead returns an open
 * cursor wrapped in a CursorCollection, and removeAloneSessions deletes sessions that no packet
 * points to. Local sessions are recognised by a session_key starting with $local$, which
 * updateLocalSession can replace; once the key no longer has that prefix, PacketDb's send query
 * stops excluding that session's packets.
 */
package com.norvavo.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.serializers.db.CursorCollection;
import com.norvavo.android.serializers.db.DatabaseSerializer;

import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.List;

public class SessionDb {
    /**
     * This cap is used only by queryForLocalSessions; queryForAll relies on the LIMIT 50 written
     * into Contract.QUERY_ALL.
     */
    static final int QUERY_LIMIT = 50;

    public static List<SessionModel> queryForAll(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery(Contract.QUERY_ALL, null);
        // The list is presized from the cursor's row count, which is at most 50 here.
        List<SessionModel> sessions = new ArrayList<SessionModel>(cursor.getCount());
        DatabaseSerializer<SessionModel> serializer = DatabaseSerializer.Factory
                .getSerializer(BaseModel.Type.SESSION);
        while (cursor.moveToNext()) {
            SessionModel session = serializer.fromDatabase(cursor);
            sessions.add(session);
        }
        cursor.close();
        return sessions;
    }

    public static SessionModel queryForSession(SQLiteDatabase database, long currentPacketId) {
        String query = String.format("SELECT * FROM %s WHERE %s = ?",
                SessionDb.Contract.TABLE_NAME,
                SessionDb.Contract.ID);
        Cursor cursor = database.rawQuery(query, new String[]{Long.toString(currentPacketId)});
        SessionModel session = null;
        // When no row has this id, a new empty SessionModel is returned instead of null, so
        // callers always get an object. The currentPacketId argument is compared with the
        // session_id column.
        if (cursor.moveToFirst()) {
            DatabaseSerializer<SessionModel> serializer = DatabaseSerializer.Factory
                    .getSerializer(BaseModel.Type.SESSION);
            session = serializer.fromDatabase(cursor);
        } else {
            session = new SessionModel();
        }
        cursor.close();
        return session;
    }

    public static int removeAloneSessions(SQLiteDatabase database) {
        Phrase subPhrase = Phrase.from("SELECT    1 FROM    {packets} " + "WHERE    {packets}.{packet_session_id} = {sessions}.{session_id}");
        subPhrase.put("packets", PacketDb.Contract.TABLE_NAME);
        subPhrase.put("packet_session_id", PacketDb.Contract.SESSION_ID);
        subPhrase.put("sessions", Contract.TABLE_NAME);
        subPhrase.put("session_id", Contract.ID);

        // The correlated subquery checks each session for at least one packet with a matching
        // session_id. NOT EXISTS therefore selects only sessions with no packets for deletion.
        Phrase phrase = Phrase.from("NOT EXISTS (" + subPhrase.format().toString() + ")");

        // Returns the number of deleted rows, which is 0 when every session still has a packet.
        return database.delete(Contract.TABLE_NAME, phrase.format().toString(), null);
    }

    /**
     * Retrieves local sessions list.
     */
    public static CursorCollection<SessionModel> queryForLocalSessions(SQLiteDatabase database) {
        String[] selectionArgs = new String[2];
        selectionArgs[0] = "$local$%";
        selectionArgs[1] = String.valueOf(QUERY_LIMIT);
        // The pattern $local$% matches keys that begin with $local$, since % is the only wildcard
        // character in it. The oldest sessions by id come first, at most 50 of them.
        Phrase query = Phrase.from("SELECT    * FROM    {sessions_table} WHERE    {session_key} LIKE ? ORDER BY    {session_id} ASC LIMIT ?");
        query.put("sessions_table", Contract.TABLE_NAME);
        query.put("session_key", Contract.SESSION_KEY);
        query.put("session_id", Contract.ID);
        Cursor cursor = database.rawQuery(query.format().toString(), selectionArgs);
        return new CursorCollection<SessionModel>(cursor, BaseModel.Type.SESSION);
    }

    /**
     * Update local session
     */
    public static void updateLocalSession(SQLiteDatabase database, SessionModel localSession) {
        ContentValues values = new ContentValues();
        values.put(Contract.SESSION_KEY, localSession.getKey());
        // Only the session_key column is written, on the row whose session_id equals the model's
        // row id. If no row matches, nothing changes.
        database.update(Contract.TABLE_NAME, values, Contract.ID + "=?", new String[]{Long.toString(localSession.getRowId())});
    }


    public interface Contract {

        String TABLE_NAME = "SESSIONS";

        // Columns
        String ID = "session_id";
        String SESSION_KEY = "session_key";
        String TEST_CYCLE_ID = "test_cycle_id";
        String TEST_CYCLE_NAME = "test_cycle_name";
        String INITIAL_CONDITION = "initial_condition";
        String HAS_ISSUE = "has_issue";
        String LOGIN_REQUEST = "login_request";

        // SQL statements
        String CREATE_TABLE = String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s INTEGER, %s TEXT)",
                TABLE_NAME,
                ID,
                SESSION_KEY,
                TEST_CYCLE_ID,
                TEST_CYCLE_NAME,
                INITIAL_CONDITION,
                HAS_ISSUE,
                LOGIN_REQUEST);

        String QUERY_ALL = String.format("SELECT * FROM %s LIMIT 50; ", TABLE_NAME);
    }

}
