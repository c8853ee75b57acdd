/*
 * Builds the body for declining a survey: just its key and the action "reject", which the adapter
 * posts to the same endpoint as answers.
 */
package com.norvavo.android.survey.network;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;
import com.norvavo.android.survey.model.Survey;

import org.json.JSONObject;

public class SurveyRejectRequest implements Request
{
    Survey survey;

    public SurveyRejectRequest(Survey survey)
    {
        this.survey = survey;
    }

    @Override
    public String toJson()
    {
        JSONObject root = new JSONObject();
        JsonUtils.safePut(root, "survey_key", survey.getSurveyKey());
        JsonUtils.safePut(root, "action", "reject");
        return root.toString();
    }
}
