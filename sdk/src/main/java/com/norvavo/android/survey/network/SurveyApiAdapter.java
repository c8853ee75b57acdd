package com.norvavo.android.survey.network;

import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.BaseApiAdapter;
import com.norvavo.android.survey.model.Survey;

import java.util.List;

import org.json.JSONObject;

/**
 * Wraps the survey endpoints. Fetching the list parses the response into surveys, while submitting
 * and declining both post to the same submit endpoint and differ only in the "action" field each
 * request writes.
 */
public class SurveyApiAdapter extends BaseApiAdapter {
    public List<Survey> queryForAll(SurveyListRequest surveyRequest) throws ApiInterface.ApiException {
        JSONObject surveyResponse = doRequestWithLogs("device/survey_list", surveyRequest);
        SurveyParser parser = new SurveyParser();
        return parser.parse(surveyResponse);
    }

    public void storeAnswers(SurveyAnswerRequest surveyAnswerRequest) throws ApiInterface.ApiException {
        // The response is discarded, so only an ApiException signals failure.
        doRequestWithLogs("device/survey_submit", surveyAnswerRequest);
    }

    public void decline(SurveyRejectRequest surveyRejectRequest) throws ApiInterface.ApiException {
        doRequestWithLogs("device/survey_submit", surveyRejectRequest);
    }
}
