package com.norvavo.android.protocol;

import org.json.JSONObject;

/**
 * A model that describes itself as a JSON object.
 */
public interface JsonModel {

    /**
     * Shared empty object for models that have nothing to report. It must not be filled.
     */
    JSONObject NULL = new JSONObject();

    JSONObject toJson();
}
