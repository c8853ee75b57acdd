/*
 * Holds survey answers as one JSON object that maps each question id string to a JSON array of
 * values. Single-value answers are stored as one-element arrays. Multiple-selection answers are
 * toggled in and out of the array. Slider answers are shifted by the question's minimum on write
 * and shifted back by getProgress on read. The whole object can be rebuilt from its string form
 * through fromString.
 */
package com.norvavo.android.survey;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.survey.model.Question;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyResult {

    JSONObject responses = new JSONObject();

    public SurveyResult() {
    }

    /**
     * A null string keeps the empty object. Text that is not valid JSON is also replaced by an
     * empty object, so stored answers that fail to parse are dropped rather than thrown.
     */
    public SurveyResult(String string) {
        if (string == null) return;
        try {
            responses = new JSONObject(string);
        } catch (JSONException ignored) {
            responses = new JSONObject();
        }
    }

    public static SurveyResult fromString(String string) {
        return new SurveyResult(string);
    }

    public void put(Question question, String value) {
        String questionId = question.getQuestionIdStr();

        // SLIDER has no break on purpose: it rewrites value and then falls through to putValue.
        switch (question.getType()) {
            case MULTIPLE_SELECTION:
                toggleValue(questionId, value);
                break;
            case SLIDER:
                // The slider reports progress from zero, so the minimum is added back. Example:
                // with a minimum of 10, progress "3" is stored as "13". Non-numeric input throws
                // NumberFormatException.
                int valueInt = Integer.valueOf(value);
                valueInt += question.getDefinition().getMinValue();
                value = String.valueOf(valueInt);
            default:
                putValue(questionId, value);
                break;
        }
    }

    /**
     * Removes value if it is present, otherwise appends it. Example: ["a","b"] toggled with "a"
     * gives ["b"]; toggling "c" then gives ["b","c"]. A fresh array replaces the old one, and
     * every duplicate equal to value is removed at once.
     */
    private void toggleValue(String questionId, String value) {

        JSONArray origArray = responses.optJSONArray(questionId);

        if (origArray == null) {
            origArray = new JSONArray();
            origArray.put(value);
            JsonUtils.safePut(responses, questionId, origArray);
        } else {
            JSONArray newArray = new JSONArray();
            boolean skipped = false;

            final int size = origArray.length();
            for (int i = 0; i < size; i++) {
                if (!origArray.optString(i).equals(value)) {
                    newArray.put(origArray.optString(i));
                } else {
                    skipped = true;
                }
            }
            if (!skipped) {
                newArray.put(value);
            }
            JsonUtils.safePut(responses, questionId, newArray);
        }
    }

    /**
     * Always replaces any earlier answer with a single-element array.
     */
    private void putValue(String questionId, String value) {
        JSONArray ja = new JSONArray();
        ja.put(value);
        JsonUtils.safePut(responses, questionId, ja);
    }

    /**
     * Returns the live internal object, not a copy, so changes made to it change this result.
     */
    public JSONObject toJson() {
        return responses;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * The reverse of the slider shift in put. A stored 13 with a minimum of 10 gives 3. When there
     * is no answer, getInt returns -1, which is clamped to 0.
     */
    public int getProgress(Question question) {
        int val = getInt(question);
        if (val < 0) {
            val = 0;
        } else {
            val -= question.getDefinition().getMinValue();
        }
        return val;
    }

    public boolean hasResponse(Question question) {
        return getArray(question).length() > 0;
    }

    /**
     * Reads the first array element as an int, or -1 if the question has no array or that element
     * cannot be read as an int.
     */
    int getInt(Question question) {
        JSONArray jsonArray = responses.optJSONArray(question.getQuestionIdStr());
        if (jsonArray == null) {
            return -1;
        }
        return jsonArray.optInt(0, -1);
    }

    /**
     * Never returns null: an unanswered question yields a new empty array that is not stored.
     */
    public JSONArray getArray(Question question) {
        JSONArray jsonArray = responses.optJSONArray(question.getQuestionIdStr());
        if (jsonArray == null) {
            return new JSONArray();
        }
        return jsonArray;
    }

    public String getString(Question question) {
        JSONArray jsonArray = responses.optJSONArray(question.getQuestionIdStr());
        if (jsonArray == null) {
            return "";
        }
        return jsonArray.optString(0, "");
    }


    /**
     * Entries are compared as ints, with -1 used for entries that cannot be read that way.
     */
    public boolean contains(Question question, int optionId) {
        boolean contains = false;
        JSONArray jsonArray = responses.optJSONArray(question.getQuestionIdStr());
        if (jsonArray != null) {
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                if (optionId == jsonArray.optInt(i, -1)) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }


}
