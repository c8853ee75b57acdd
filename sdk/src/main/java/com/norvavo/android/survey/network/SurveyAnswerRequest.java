/*
 * Serializes a filled-in survey into the body for the submit endpoint. The body holds the survey
 * key, the action "submit", and a "questions" array built from the result's JSON, where each
 * result key becomes a numeric question_id paired with its answers array.
 */
package com.norvavo.android.survey.network;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;
import com.norvavo.android.survey.SurveyResult;
import com.norvavo.android.survey.model.Survey;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurveyAnswerRequest implements Request
{
    private final Survey survey;
    private final SurveyResult surveyResult;

    public SurveyAnswerRequest(Survey survey, SurveyResult surveyResult)
    {
        this.survey = survey;
        this.surveyResult = surveyResult;
    }

    @Override
    public String toJson()
    {
        JSONObject root = new JSONObject();
        JsonUtils.safePut(root, "survey_key", survey.getSurveyKey());
        JsonUtils.safePut(root, "action", "submit");

        JSONArray array = new JSONArray();
        JsonUtils.safePut(root, "questions", array);

        // Only keys whose value is a JSON array are sent, and the rest are skipped. For example
        // {"3":["a","b"],"7":"x"} yields questions [{"question_id":3,"answers":["a","b"]}].
        JSONObject answers = surveyResult.toJson();
        Iterator<String> i = answers.keys();
        while ( i.hasNext() ) {
            String key = i.next();
            JSONArray jsonArray = answers.optJSONArray(key);
            if ( jsonArray == null ) continue;
            JSONObject jsonObject = new JSONObject();
            // Keys must be decimal integer strings, because Integer.valueOf throws
            // NumberFormatException on anything else, such as "q3".
            JsonUtils.safePut(jsonObject, "question_id", Integer.valueOf(key));
            JsonUtils.safePut(jsonObject, "answers", jsonArray);
            array.put(jsonObject);
        }

        return root.toString();
    }
}
