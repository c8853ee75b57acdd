package com.norvavo.android.conditions.location;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * Combines a GPS fix and a cell location, with the GPS keys at the top level and the cell data
 * under "cell".
 */
public class LocationCondition implements ConditionModel {

    JSONObject jsonObject = new JSONObject();

    public LocationCondition() {
    }

    private void formatLocations()  {

        ConditionModel conditionModel = new GpsLocationCondition();
        conditionModel.acquire();
        // jsonObject is replaced by the GPS object, so "cell" below is added to that object.
        jsonObject = conditionModel.toJson();
        conditionModel = new CellLocationCondition();
        conditionModel.acquire();
        JSONObject tmpJSONObject = conditionModel.toJson();

        // The cell condition has its own "cell" key, so the result nests as
        // {"geo":...,"cell":{"cell":{...}}}.
        JsonUtils.safePut(jsonObject, "cell", tmpJSONObject);
    }

    @Override
    public void acquire() {
        formatLocations();
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}
