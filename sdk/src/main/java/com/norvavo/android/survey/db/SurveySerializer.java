/*
 * Converts between Survey and SurveyResult objects and database rows. On write, the survey and its
 * result are stored as JSON text beside the key and the state name. On read, a cursor row at its
 * current position is turned back into one object.
 */
package com.norvavo.android.survey.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.SurveyState;
import com.norvavo.android.survey.model.Survey;

/**
 * This is the serializer class to create a survey from json to the database and vice versa.
 */
public class SurveySerializer {

    public static Survey fromDatabase(Cursor cursor) {
        // The cursor must already point at a row. The queries here select all columns, so the
        // survey column is present.
        String surveyJson = cursor.getString(cursor.getColumnIndex(SurveyDb.Contract.SURVEY));
        return Survey.fromString(surveyJson);
    }

    public static ContentValues toDatabase(Survey survey, SurveyState state, SurveyResult surveyResult) {
        ContentValues values = new ContentValues();
        values.put(SurveyDb.Contract.KEY, survey.getSurveyKey());
        values.put(SurveyDb.Contract.STATE, state.name());
        values.put(SurveyDb.Contract.SURVEY, survey.toJson().toString());
        // A null result leaves the answers column out entirely. A fresh insert then stores no
        // answers, and an update keeps the old ones.
        if(surveyResult != null) {
            values.put(SurveyDb.Contract.ANSWERS, surveyResult.toJson().toString());
        }
        return values;
    }

    public static SurveyResult answersFromDatabase(Cursor cursor) {
        // The answers column can be empty for a survey that has not been answered yet.
        String surveyResult = cursor.getString(cursor.getColumnIndex(SurveyDb.Contract.ANSWERS));
        return SurveyResult.fromString(surveyResult);
    }

}
