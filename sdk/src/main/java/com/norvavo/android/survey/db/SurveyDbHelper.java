/*
 * Creates the surveys table when the database is first opened. On any version change it throws
 * away the old table and builds it again.
 */
package com.norvavo.android.survey.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This is the class to create and upgrade the database
 */
public class SurveyDbHelper extends SQLiteOpenHelper {

    public SurveyDbHelper(Context context, String path) {
        // Raising this version number makes the next open call onUpgrade.
        super(context, path, null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SurveyDb.Contract.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Every stored survey and answer is lost here, and then the current schema is created
        // again.
        sqLiteDatabase.execSQL(dropTable(SurveyDb.Contract.TABLE_NAME));
        onCreate(sqLiteDatabase);
    }

    public String dropTable(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName;
    }
}
