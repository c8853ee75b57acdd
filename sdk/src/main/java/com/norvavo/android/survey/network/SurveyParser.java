/*
 * Turns a survey-list response into Survey objects. It returns the shared static EMPTY list when
 * the status is not "OK" or the "surveys" array is absent, and otherwise a new list of the entries
 * that parse.
 */
package com.norvavo.android.survey.network;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.survey.model.Survey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyParser
{
    static List<Survey> EMPTY = new ArrayList<Survey>();

    public List<Survey> parse(JSONObject json)
    {
        // A missing status defaults to "NOT_OK", so it is treated as a failure.
        String status = json.optString("status", "NOT_OK");
        if ( !"OK".equals(status) ) return EMPTY;

        JSONArray jsonArray = json.optJSONArray("surveys");
        if ( jsonArray == null ) return EMPTY;

        List<Survey> ret = new ArrayList<Survey>();

        for (int i = 0; i< jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Non-object entries and surveys that throw while parsing are skipped, so one bad
            // entry does not drop the whole list.
            if ( jsonObject == null ) continue;
            Survey survey;
            try {
                survey = Survey.fromJson(jsonObject);
            } catch ( Survey.UnknownQuestionTypeException e) {
                LibLog.dbg(e);
                continue;
            } catch ( JSONException e ) {
                LibLog.dbg("Could not parse survey: "+jsonObject);
                continue;
            }
            ret.add(survey);
        }
        return ret;
    }

}
