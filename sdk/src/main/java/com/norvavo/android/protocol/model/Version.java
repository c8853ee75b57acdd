package com.norvavo.android.protocol.model;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Protocol;

import org.json.JSONObject;

/**
 * A version as the server knows it: a number and a display name.
 */
public class Version {

    private final int number;
    private final String name;

    public Version(int number, String name) {
        this.number = number;
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public static Version getDefault() {
        return new Version(0, "");
    }

    /**
     * A null object gives the default version; missing keys give 0 and "".
     */
    public static Version fromJSONObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return getDefault();
        }
        return new Version(jsonObject.optInt(Protocol.CC.NUMBER), jsonObject.optString(Protocol.CC.NAME));
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, Protocol.CC.NUMBER, number);
        JsonUtils.safePut(jsonObject, Protocol.CC.NAME, name);
        return jsonObject;
    }

    /**
     * Display form, e.g. "1.2 (12)".
     */
    @Override
    public String toString() {
        return name + " (" + number + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Version that = (Version) o;
        return number == that.number && (name != null ? name.equals(that.name) : that.name == null);
    }

    @Override
    public int hashCode() {
        return 31 * number + (name != null ? name.hashCode() : 0);
    }
}
