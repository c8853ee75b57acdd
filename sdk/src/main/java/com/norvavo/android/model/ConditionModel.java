package com.norvavo.android.model;

import org.json.JSONObject;

/**
 * A condition or condition change stored in the session, e.g. {"networking": {...}}.
 */
public class ConditionModel extends BaseModel {

    JSONObject data;

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    @Override
    public Type getModelType() {
        return Type.CONDITION;
    }
}
