package com.norvavo.android.serializers.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.db.PacketDb;
import com.norvavo.android.db.SessionDb;
import com.norvavo.android.model.PacketModel;
import com.norvavo.android.model.SessionModel;

/**
 * Writes a PACKETS row (the owning session's row id) and reads the joined rows of
 * PacketDb.queryForSessionsToSend, whose columns are named table_column, e.g. PACKETS_packet_id.
 */
public class PacketDatabaseSerializer implements DatabaseSerializer<PacketModel> {
    PacketDatabaseSerializer() {}

    @Override
    public PacketModel fromDatabase(Cursor cursor) {
        PacketModel packet = new PacketModel();
        packet.setRowId(cursor.getLong(cursor.getColumnIndex(
                PacketDb.Contract.TABLE_NAME + "_" + PacketDb.Contract.ID)));
        packet.session = new SessionModel();
        packet.session.setKey(cursor.getString(cursor.getColumnIndex(
                SessionDb.Contract.TABLE_NAME + "_" + SessionDb.Contract.SESSION_KEY)));
        packet.session.setTestCycleId(cursor.getLong(cursor.getColumnIndex(
                SessionDb.Contract.TABLE_NAME + "_" + SessionDb.Contract.TEST_CYCLE_ID)));
        return packet;
    }

    @Override
    public ContentValues toDatabase(PacketModel packet) {
        ContentValues values = new ContentValues();
        values.put(PacketDb.Contract.SESSION_ID, packet.session.getRowId());
        return values;
    }
}
