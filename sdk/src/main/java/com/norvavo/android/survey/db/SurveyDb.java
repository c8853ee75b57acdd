/*
 * Holds the static read queries over the surveys table and the Contract that names its columns and
 * builds its schema. Each query runs raw SQL on a database passed in by the caller. It turns each
 * matching row back into a Survey, or into a SurveyResult, through SurveySerializer, and it closes
 * the cursor before returning.
 */
package com.norvavo.android.survey.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.SurveyState;
import com.norvavo.android.survey.model.Survey;

import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the implementation of the database for all surveys. The interface Contract defines the schema of the SurveyDB
 */
public class SurveyDb {

    /**
     * Returns at most 50 surveys, because QUERY_ALL has a LIMIT.
     */
    public static List<Survey> queryForAll(SQLiteDatabase db) {
        Cursor c = db.rawQuery(Contract.QUERY_ALL, null);
        List<Survey> surveys = new ArrayList<>(c.getCount());
        while (c.moveToNext()) {
            surveys.add(SurveySerializer.fromDatabase(c));
        }
        c.close();

        return surveys;
    }



    public static List<Survey> queryByState(SQLiteDatabase db, SurveyState state) {

        // Phrase only fills in the fixed table and column names. The state value is bound as a
        // query argument through the placeholder.
        Phrase phrase = Phrase.from("SELECT * FROM  {table_name} WHERE  {state_column} = ?");
        phrase.put("table_name", Contract.TABLE_NAME);
        phrase.put("state_column", Contract.STATE);
        String sql = phrase.format().toString();
        // The state is matched by its enum name, the same text that toDatabase and updateState
        // write.
        Cursor c = db.rawQuery(sql, new String[] {state.name() });
        List<Survey> surveys = new ArrayList<>(c.getCount());
        while (c.moveToNext()) {
            surveys.add(SurveySerializer.fromDatabase(c));
        }
        c.close();

        return surveys;
    }

    /**
     * Returns null when no row has this survey's key.
     */
    public static SurveyResult getResults(SQLiteDatabase db, Survey survey) {

        Phrase phrase = Phrase.from("SELECT * FROM  {table_name} WHERE  {key_column} = ?");
        phrase.put("table_name", Contract.TABLE_NAME);
        phrase.put("key_column", Contract.KEY);
        String sql = phrase.format().toString();
        Cursor c = db.rawQuery(sql, new String[] {survey.getSurveyKey() });
        SurveyResult surveyResult = null;
        // Since the key is the primary key, at most one row can match, so only the first row is
        // read.
        if(c.moveToNext()) {
            surveyResult = SurveySerializer.answersFromDatabase(c);
        }
        c.close();
        return surveyResult;
    }



    public interface Contract {
        String TABLE_NAME = "SURVEYS";
        String KEY = "key";
        String STATE = "state";
        String SURVEY = "survey";
        String ANSWERS = "answers";
        /**
         * Declaring the key as the primary key is what makes a second insert with the same key
         * fail, which insertOrUpdate and insert depend on.
         */
        String CREATE_TABLE = String.format("CREATE TABLE %s (%s STRING PRIMARY KEY, %s INTEGER, %s TEXT, %s TEXT)", TABLE_NAME, KEY, STATE, SURVEY, ANSWERS);
        /**
         * This query is used only by queryForAll.
         */
        String QUERY_ALL = String.format("SELECT * FROM %s LIMIT 50; ", TABLE_NAME);
    }
}
