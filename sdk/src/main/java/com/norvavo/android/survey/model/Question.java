/*
 * Models one survey question with an id, a mandatory flag, a label, a type and a Definition, and
 * converts it to and from JSON. The type arrives as a string and is resolved through
 * QuestionType.getByName, so an unrecognised name becomes UNKNOWN here instead of failing.
 * Survey.fromJson is what rejects those questions.
 */
package com.norvavo.android.survey.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Question {
    int questionId = -1;
    boolean mandatory = false;
    String label = "";
    QuestionType type = QuestionType.UNKNOWN;
    /**
     * Starts non-null so getDefinition is usable before any parse; fromJson always replaces it.
     */
    Definition definition = new Definition();

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionIdStr() {
        return String.valueOf(questionId);
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public QuestionType getType() {
        return type;
    }

    /**
     * Takes the JSON name, not the enum; a name with no match, null included, is stored as
     * UNKNOWN.
     */
    public void setType(String type) {
        this.type = QuestionType.getByName(type);
    }

    public Definition getDefinition() {
        return definition;
    }

    public void setDefinition(Definition definition) {
        this.definition = definition;
    }

    /**
     * question_id, label, type and definition are required and throw JSONException when absent,
     * while mandatory defaults to false.
     */
    public static Question fromJson(JSONObject jsonObject) throws JSONException {
        Question question = new Question();
        question.setQuestionId(jsonObject.getInt("question_id"));
        question.setMandatory(jsonObject.optBoolean("mandatory"));
        question.setLabel(jsonObject.getString("label"));
        question.setType(jsonObject.getString("type"));
        Definition definition = Definition.fromJson(jsonObject.getJSONObject("definition"));
        question.setDefinition(definition);
        return question;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("question_id", questionId);
        jsonObject.put("mandatory", mandatory);
        jsonObject.put("label", label);
        jsonObject.put("type", type.getType());
        jsonObject.put("definition", definition.toJson());
        return jsonObject;
    }
}
