/*
 * Defines the CONDITIONS table, with a packet id, a timestamp and a text data column per row, and
 * reads its rows back as ConditionModel objects. queryForPacket binds the packet id as a query
 * argument and turns each cursor row into a model with the serializer chosen for CONDITION. It
 * closes the cursor before returning the list.
 */
package com.norvavo.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.ConditionModel;
import com.norvavo.android.serializers.db.DatabaseSerializer;

import java.util.ArrayList;
import java.util.List;

public class ConditionDb {

    public interface Contract {
        String TABLE_NAME = "CONDITIONS";
        String PACKET_ID = "packet_id";
        String TIMESTAMP = "timestamp";
        String DATA = "data";

        String CREATE_TABLE = String.format(
                "CREATE TABLE %s(%s INTEGER, %s INTEGER, %s TEXT);",
                TABLE_NAME,
                PACKET_ID, TIMESTAMP, DATA);

        /**
         * Unlike queryForPacket, this query returns at most 50 rows.
         */
        String QUERY_ALL = String.format("SELECT * FROM %s LIMIT 50; ", TABLE_NAME);

    }

    public static List<ConditionModel> queryForPacket(SQLiteDatabase database, long packetId) {
        Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", Contract.TABLE_NAME, Contract.PACKET_ID), new String[]{String.valueOf(packetId)});
        List<ConditionModel> conditionModels = new ArrayList<>();
        DatabaseSerializer serializer = DatabaseSerializer.Factory.getSerializer(BaseModel
                .Type.CONDITION);
        // A packet id with no matching rows gives an empty list, not null.
        while (cursor.moveToNext()) {
            ConditionModel conditionModel = (ConditionModel) serializer.fromDatabase(cursor);
            conditionModels.add(conditionModel);
        }

        cursor.close();

        return conditionModels;
    }
}
