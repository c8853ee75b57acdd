package com.norvavo.android.survey.network;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.SessionModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;

import org.json.JSONObject;

/**
 * Builds the survey-list body, which holds only the current session key.
 */
public class SurveyListRequest implements Request
{
    @Override
    public String toJson()
    {
        // The session is read when toJson runs, not at construction, so the key is the one current
        // at send time.
        SessionModel currentSession = DaggerInjector.get().getDbInterface().getCurrentSession();
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "session_key", currentSession.getKey());
        return jsonObject.toString();
    }
}
