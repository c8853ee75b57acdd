/*
 * Top-level survey model. fromJson parses the survey text fields, an optional Branding and a
 * required questions array, hands each question to Question.fromJson, and rejects any question
 * whose type resolves to UNKNOWN. fromString wraps this and turns null or a parse failure into an
 * empty Survey, while toJson writes everything back under the same keys. equals and hashCode
 * depend only on surveyKey, so two surveys with the same key but different questions compare
 * equal.
 */
package com.norvavo.android.survey.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Survey {
    String surveyKey = "";
    String title = "";
    String description = "";
    String promptHeader = "";
    String promptBody = "";
    String okButtonTitle = "";
    String cancelButtonTitle = "";
    List<Question> questions = new ArrayList<Question>();
    /**
     * Non-null default, so getBranding and toJson work when the JSON carries no branding object.
     */
    Branding branding = new Branding();

    public Survey() {
    }

    public String getSurveyKey() {
        return surveyKey;
    }
    
    public void setSurveyKey(String surveyKey) {
        this.surveyKey = surveyKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPromptHeader() {
        return promptHeader;
    }

    public void setPromptHeader(String promptHeader) {
        this.promptHeader = promptHeader;
    }

    public String getPromptBody() {
        return promptBody;
    }

    public void setPromptBody(String promptBody) {
        this.promptBody = promptBody;
    }

    public String getOkButtonTitle() {
        return okButtonTitle;
    }

    public void setOkButtonTitle(String okButtonTitle) {
        this.okButtonTitle = okButtonTitle;
    }

    public String getCancelButtonTitle() {
        return cancelButtonTitle;
    }

    public void setCancelButtonTitle(String cancelButtonTitle) {
        this.cancelButtonTitle = cancelButtonTitle;
    }

    public Branding getBranding() {
        return branding;
    }

    public void setBranding(Branding branding) {
        this.branding = branding;
    }

    /**
     * Returns the live list, so adding through it has the same effect as addQuestion.
     */
    public List<Question> getQuestions() {
        return questions;
    }

    public void addQuestion(Question question) {
        questions.add(question);
    }

    /**
     * All seven text keys and the questions array are read with getters that throw when a key is
     * missing; only branding is optional.
     */
    public static Survey fromJson(JSONObject jsonObject) throws JSONException {
        Survey survey = new Survey();
        survey.setSurveyKey(jsonObject.getString("survey_key"));
        survey.setTitle(jsonObject.getString("title"));
        survey.setDescription(jsonObject.getString("description"));
        survey.setPromptHeader(jsonObject.getString("prompt_header"));
        survey.setPromptBody(jsonObject.getString("prompt_body"));
        survey.setOkButtonTitle(jsonObject.getString("ok_button_title"));
        survey.setCancelButtonTitle(jsonObject.getString("cancel_button_title"));
        JSONObject jo = jsonObject.optJSONObject("branding");
        if(jo != null) {
            Branding branding = Branding.fromJson(jo);
            survey.setBranding(branding);
        }
        JSONArray jsonArray = jsonObject.getJSONArray("questions");
        for(int i = 0; i < jsonArray.length(); ++i) {
            Question question = Question.fromJson(jsonArray.getJSONObject(i));
            // Parsing stops at the first question of unrecognised type. Because
            // UnknownQuestionTypeException is a JSONException, fromString catches it like any
            // other malformed input.
            if(question.getType() == QuestionType.UNKNOWN) {
                throw new UnknownQuestionTypeException("Unknown question type: " + jsonArray.getJSONObject(i));
            }
            survey.addQuestion(question);
        }
        return survey;
    }
    
    /**
     * Returns a default Survey instead of throwing when the input is null, malformed, missing a
     * required key or holds an unknown question type. That Survey has empty strings, no questions
     * and an empty Branding, so callers cannot tell a failure from an empty survey by type alone.
     */
    public static Survey fromString(String string){
        if (string == null){
            return new Survey();
        }
        try {
            return Survey.fromJson(new JSONObject(string));
        } catch (JSONException e) {
            return new Survey();
        }
    }

    /**
     * Catches JSONException itself, prints the trace and returns whatever keys were put before the
     * failure, so callers need no try block.
     */
    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try{
            ret.put("survey_key", surveyKey);
            ret.put("title", title);
            ret.put("description", description);
            ret.put("prompt_header", promptHeader);
            ret.put("prompt_body", promptBody);
            ret.put("ok_button_title", okButtonTitle);
            ret.put("cancel_button_title", cancelButtonTitle);
            ret.put("branding", branding.toJson());
            JSONArray jsonArray = new JSONArray();
            for(Question question : questions) {
                jsonArray.put(question.toJson());
            }
            ret.put("questions", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Survey survey = (Survey) o;

        // Only surveyKey is compared, matching hashCode, so sets and maps treat surveys with the
        // same key as one entry.
        if (surveyKey != null ? !surveyKey.equals(survey.surveyKey) : survey.surveyKey != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return surveyKey != null ? surveyKey.hashCode() : 0;
    }

    /**
     * Extends JSONException so existing JSON error handling, such as the catch in fromString,
     * covers it without a separate clause.
     */
    public static class UnknownQuestionTypeException extends JSONException {

        public UnknownQuestionTypeException(String detailMessage) {
            super(detailMessage);
        }
    }
}
