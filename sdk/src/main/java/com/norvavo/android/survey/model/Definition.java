/*
 * Describes the constraints and choices of one survey question: an option list, an ordering flag,
 * bounds on choice count and input length, and slider values with their labels. fromJson fills
 * every field from a JSON object and builds each Option through Option.fromJson. toJson writes the
 * same keys back, including an options array that may be empty. getMixedOptions is the read path
 * that applies the ordering flag.
 */
package com.norvavo.android.survey.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Definition {
    /**
     * This is the list returned by getOptions, and by getMixedOptions when mixedOrder is false, so
     * callers that change the returned list change this one.
     */
    List<Option> options = new ArrayList<Option>();
    boolean mixedOrder = false;
    /**
     * These are constructor defaults only; fromJson replaces every one of them, so they last only
     * for a Definition built in code.
     */
    long minNumberOfChoices = -1;
    long maxNumberOfChoices = 65535;
    long minLength = -1;
    long maxLength = 65535;
    String minValueLabel = "";
    String maxValueLabel = "";
    int minValue = -1;
    int maxValue = -1;

    public Definition() {
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * When mixedOrder is true, a fresh copy is shuffled, so the stored order is untouched and each
     * call can return a different order. Otherwise the stored list itself is returned, not a copy.
     */
    public List<Option> getMixedOptions() {
        if(!mixedOrder) {
            return getOptions();
        }
        List<Option> ret = new ArrayList<Option>(getOptions());
        Collections.shuffle(ret);
        return ret;
    }

    public void addOption(Option option) {
        options.add(option);
    }

    public boolean isMixedOrder() {
        return mixedOrder;
    }

    public void setMixedOrder(boolean mixedOrder) {
        this.mixedOrder = mixedOrder;
    }

    public long getMinNumberOfChoices() {
        return minNumberOfChoices;
    }

    public void setMinNumberOfChoices(long minNumberOfChoices) {
        this.minNumberOfChoices = minNumberOfChoices;
    }

    public long getMaxNumberOfChoices() {
        return maxNumberOfChoices;
    }

    public void setMaxNumberOfChoices(long maxNumberOfChoices) {
        this.maxNumberOfChoices = maxNumberOfChoices;
    }

    public long getMinLength() {
        return minLength;
    }

    public void setMinLength(long minLength) {
        this.minLength = minLength;
    }

    public long getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(long maxLength) {
        this.maxLength = maxLength;
    }

    public String getMinValueLabel() {
        return minValueLabel;
    }

    public void setMinValueLabel(String minValueLabel) {
        this.minValueLabel = minValueLabel;
    }

    public String getMaxValueLabel() {
        return maxValueLabel;
    }

    public void setMaxValueLabel(String maxValueLabel) {
        this.maxValueLabel = maxValueLabel;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Scalars are read with opt getters, so a missing key gives 0, false or an empty string rather
     * than the constructor default. For example, {"mixed_order": true} gives maxLength 0 and
     * maxNumberOfChoices 0, not 65535.
     */
    public static Definition fromJson(JSONObject definition) throws JSONException {
        Definition ret = new Definition();
        ret.setMixedOrder(definition.optBoolean("mixed_order"));
        ret.setMaxLength(definition.optLong("max_input_length"));
        ret.setMinLength(definition.optLong("min_input_length"));
        ret.setMinNumberOfChoices(definition.optLong("min_number_of_choices"));
        ret.setMaxNumberOfChoices(definition.optLong("max_number_of_choices"));
        ret.setMaxValue(definition.optInt("max_slider_value"));
        ret.setMinValue(definition.optInt("min_slider_value"));
        ret.setMaxValueLabel(definition.optString("max_slider_value_label"));
        ret.setMinValueLabel(definition.optString("min_slider_value_label"));
        // A missing or non-array options key leaves the list empty. Each element that is present
        // must be an object with label and option_id, or getJSONObject or Option.fromJson throws
        // and the whole parse fails.
        JSONArray jsonArray = definition.optJSONArray("options");
        if(jsonArray != null) {
            for(int i = 0; i < jsonArray.length(); ++i) {
                Option option = Option.fromJson(jsonArray.getJSONObject(i));
                ret.addOption(option);
            }
        }
        return ret;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("mixed_order", mixedOrder);
        ret.put("max_input_length", maxLength);
        ret.put("min_input_length", minLength);
        ret.put("min_number_of_choices", minNumberOfChoices);
        ret.put("max_number_of_choices", maxNumberOfChoices);
        ret.put("max_slider_value", maxValue);
        ret.put("min_slider_value", minValue);
        ret.put("max_slider_value_label", maxValueLabel);
        ret.put("min_slider_value_label", minValueLabel);
        // The options array is written even when empty, so fromJson of this output finds an array.
        JSONArray jsonArray = new JSONArray();
        for(Option option : options) {
            jsonArray.put(option.toJson());
        }
        ret.put("options", jsonArray);
        return ret;
    }
}
