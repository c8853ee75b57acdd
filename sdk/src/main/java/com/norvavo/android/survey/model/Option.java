/*
 * Pairs a display label with a numeric id and maps them to and from a two-key JSON object;
 * Definition builds its option list from these.
 */
package com.norvavo.android.survey.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Option {
    String label = "";
    int optionId = -1;

    public Option() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int option_id) {
        this.optionId = option_id;
    }

    /**
     * Both keys are required: getString and getInt throw JSONException when either is missing,
     * unlike the lenient opt reads in Definition and Branding.
     */
    public static Option fromJson(JSONObject jsonObject) throws JSONException {
        Option option = new Option();
        option.setLabel(jsonObject.getString("label"));
        option.setOptionId(jsonObject.getInt("option_id"));
        return option;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("label", label);
        ret.put("option_id", optionId);
        return ret;
    }
}
