/*
 * Stores surveys in a local SQLite table, keyed by survey key, together with their state and any
 * answers. Every method uses the one database connection opened in the constructor. Writes turn a
 * survey into column values through SurveySerializer. Reads are handed to the static queries in
 * SurveyDb.
 */
package com.norvavo.android.survey.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.SurveyState;
import com.norvavo.android.survey.model.Survey;

import java.util.List;

/**
 * This class is the implementation of the {@link SurveyDao} interface.
 */
public class SurveyDaoImpl implements SurveyDao{

    private SurveyDbHelper dbHelper;
    /**
     * Opened once by the constructor and shared by all DAO methods.
     */
    SQLiteDatabase sqLiteDatabase;

    /**
     * Use this constructor to create a DAO. Make sure to pass the current running application context to the constructor.
     * @param context The current application context
     */
    public SurveyDaoImpl(Context context){
        this.dbHelper = new SurveyDbHelper(context,"survey.db");
        // Opening for writing creates or upgrades the schema through SurveyDbHelper before any DAO
        // call runs.
        sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    @Override
    public void insertOrUpdate(Survey survey, SurveyState state, SurveyResult surveyResult) {
        ContentValues contentValues = SurveySerializer.toDatabase(survey, state, surveyResult);
        try {
            // Inserting a key that already exists breaks the primary key and throws, so the catch
            // turns the call into an update of that row.
            sqLiteDatabase.insertOrThrow(SurveyDb.Contract.TABLE_NAME, null, contentValues);
        } catch(SQLiteException e) {
            // When surveyResult is null the values carry no answers column, so an update keeps the
            // answers already stored.
            sqLiteDatabase.update(SurveyDb.Contract.TABLE_NAME, contentValues, SurveyDb.Contract.KEY + "=?", new String[]{survey.getSurveyKey()});
        }
    }

    @Override
    public void insert(Survey survey, SurveyState state) {
        ContentValues contentValues = SurveySerializer.toDatabase(survey, state, null);
        // With CONFLICT_IGNORE, an existing row with the same key is left untouched, including its
        // state, so this call only ever adds new surveys.
        sqLiteDatabase.insertWithOnConflict(SurveyDb.Contract.TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    @Override
    public void updateState(Survey survey, SurveyState state) {
        ContentValues args = new ContentValues();
        args.put(SurveyDb.Contract.STATE, state.name());
        // Only the state column changes; if no row has this key, nothing is written.
        sqLiteDatabase.update(SurveyDb.Contract.TABLE_NAME, args, SurveyDb.Contract.KEY + "=?", new String[] {survey.getSurveyKey()});
    }

    @Override
    public List<Survey> findByState(SurveyState state) {
        return SurveyDb.queryByState(sqLiteDatabase,state);
    }

    @Override
    public SurveyResult getAnswerForSurvey(Survey survey) {
        return SurveyDb.getResults(sqLiteDatabase,survey);
    }


}
