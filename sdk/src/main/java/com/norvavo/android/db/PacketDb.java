/*
 * Holds the packet table schema and the join that picks packets to upload. queryForSessionsToSend
 * fills a Phrase template with table and column names from this Contract and SessionDb.Contract.
 * It binds the current packet id, a local-key pattern and a row cap, then wraps the resulting
 * cursor in a CursorCollection typed as PACKET. Contract.QUERY_ALL uses the same join and the same
 * aliases without filters or limit, so both queries yield columns with the same names.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.serializers.db.CursorCollection;

import com.squareup.phrase.Phrase;

import org.json.JSONObject;

public class PacketDb {

    public SessionModel session;
    public static final JSONObject EMPTY_PACKET = new JSONObject();
    static final int QUERY_LIMIT = 100;

    public static CursorCollection<PacketModel> queryForSessionsToSend(SQLiteDatabase database, long currentPacketId) {
        //and not like local key.
        Phrase phrase = Phrase.from("SELECT    {packets}.{packet_id} AS {packets}_{packet_id},    {sessions}.{session_key} AS {sessions}_{session_key},    {sessions}.{test_cycle_id} AS {sessions}_{test_cycle_id} FROM    {packets} INNER JOIN    {sessions}    ON {packets}.{packet_session_id} = {sessions}.{session_id} " + "WHERE    {packets}.{packet_id} != ?    AND    {sessions}.{session_key} not like ?" + "ORDER BY    {packets}.{packet_id} DESC LIMIT ?");
        phrase.put("packets", Contract.TABLE_NAME);
        phrase.put("packet_id", Contract.ID);
        phrase.put("packet_session_id", Contract.SESSION_ID);
        phrase.put("sessions", SessionDb.Contract.TABLE_NAME);
        phrase.put("session_id", SessionDb.Contract.ID);
        phrase.put("session_key", SessionDb.Contract.SESSION_KEY);
        phrase.put("test_cycle_id", SessionDb.Contract.TEST_CYCLE_ID);

        String[] selectionArgs = new String[3];
        selectionArgs[0] = Long.toString(currentPacketId);
        selectionArgs[1] = "$local$%";
        // The argument order must match the three ? placeholders: packet id, key pattern, then the
        // limit of 100.
        selectionArgs[2] = String.valueOf(QUERY_LIMIT);


        Cursor cursor = database.rawQuery(phrase.format().toString(), selectionArgs);
        // The cursor is not closed here; it is handed to the CursorCollection together with the
        // PACKET type.
        return new CursorCollection<PacketModel>(cursor, BaseModel.Type.PACKET);
    }

    public interface Contract {
        String TABLE_NAME = "PACKETS";

        // Columns
        String ID = "packet_id";
        String SESSION_ID = "session_id";

        // SQL statements
        String CREATE_TABLE = String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER)",
                TABLE_NAME,
                ID,
                SESSION_ID);

        // No limit for this query.
        String QUERY_ALL = Phrase.from("SELECT    {packets}.{packet_id} AS {packets}_{packet_id},    {sessions}.{session_key} AS {sessions}_{session_key},    {sessions}.{test_cycle_id} AS {sessions}_{test_cycle_id} FROM    {packets} INNER JOIN    {sessions}    ON {packets}.{packet_session_id} = {sessions}.{session_id}")
                .put("packets", TABLE_NAME)
                .put("packet_id", ID)
                .put("packet_session_id", SESSION_ID)
                .put("sessions", SessionDb.Contract.TABLE_NAME)
                .put("session_id", SessionDb.Contract.ID)
                .put("session_key", SessionDb.Contract.SESSION_KEY)
                .put("test_cycle_id", SessionDb.Contract.TEST_CYCLE_ID).format().toString();


    }
}
