/*
 * Creates the SDK's six tables when the database file is first opened. On a version change it
 * drops all six and recreates them, so every stored row is lost.
 */
package com.norvavo.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {


    /**
     * Raising this number makes the next open run onUpgrade, which wipes the stored data.
     */
    static final int DATABASE_VERSION = 6;

    public DbHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LogDb.Contract.CREATE_TABLE);
        db.execSQL(SessionDb.Contract.CREATE_TABLE);
        db.execSQL(IssueDb.Contract.CREATE_TABLE);
        db.execSQL(ImageAttachmentDb.Contract.CREATE_TABLE);
        db.execSQL(ConditionDb.Contract.CREATE_TABLE);
        db.execSQL(PacketDb.Contract.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(dropTable("LOGS"));
        db.execSQL(dropTable("SESSIONS"));
        db.execSQL(dropTable(IssueDb.Contract.TABLE_NAME));
        db.execSQL(dropTable(ImageAttachmentDb.Contract.TABLE_NAME));
        db.execSQL(dropTable("CONDITIONS"));
        db.execSQL(dropTable("PACKETS"));
        onCreate(db);
    }

    /**
     * IF EXISTS keeps the drop from failing when a table is missing.
     */
    public String dropTable(String table) {
        return "DROP TABLE IF EXISTS " + table;
    }
}
