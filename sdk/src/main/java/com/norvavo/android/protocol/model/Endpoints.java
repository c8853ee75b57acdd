/*
 * Holds the regenerate-passcode URL read from JSON. A null object or a missing key leaves it as an
 * empty string, and toJson writes it back under the same hyphenated key.
 */
package com.norvavo.android.protocol.model;

import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

public class Endpoints {
    public String regeneratePasscodeUrl = "";

    public Endpoints(String regeneratePasscodeUrl) {
        this.regeneratePasscodeUrl = regeneratePasscodeUrl;
    }

    public static Endpoints fromJson(JSONObject jsonObject) {
        Endpoints endpoints = new Endpoints("");
        if (jsonObject == null) {
            return endpoints;
        }
        endpoints.regeneratePasscodeUrl = jsonObject.optString("regenerate-passcode-url", "");
        return endpoints;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "regenerate-passcode-url", regeneratePasscodeUrl);
        return jsonObject;
    }
}
