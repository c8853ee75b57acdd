package com.norvavo.android.protocol;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * JSONObject.put without the checked exception. A null value removes the key, a Collection is
     * put as a JSONArray of its elements, and a value put rejects (NaN, infinity) is left out.
     */
    public static void safePut(JSONObject jsonObject, String key, Object value) {
        if (value instanceof Collection) {
            value = new JSONArray((Collection<?>) value);
        }
        try {
            jsonObject.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
