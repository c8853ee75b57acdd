package com.norvavo.android.serializers.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.db.ConditionDb;
import com.norvavo.android.model.ConditionModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a ConditionModel to and from a CONDITIONS row, the data as JSON text. Text that does not
 * parse is read back as an empty object.
 */
public class ConditionDatabaseSerializer implements DatabaseSerializer<ConditionModel> {
    ConditionDatabaseSerializer() {}

    @Override
    public ConditionModel fromDatabase(Cursor cursor) {
        ConditionModel condition = new ConditionModel();
        condition.setTimestamp(cursor.getLong(cursor.getColumnIndex(ConditionDb.Contract.TIMESTAMP)));
        try {
            condition.setData(new JSONObject(cursor.getString(cursor.getColumnIndex(ConditionDb.Contract.DATA))));
        } catch (JSONException e) {
            condition.setData(new JSONObject());
        }
        return condition;
    }

    @Override
    public ContentValues toDatabase(ConditionModel condition) {
        ContentValues values = new ContentValues();
        values.put(ConditionDb.Contract.TIMESTAMP, condition.getTimestamp());
        values.put(ConditionDb.Contract.DATA, condition.getData().toString());
        return values;
    }
}
