/*
 * Holds the module configuration as three parts, a permission level, condition filters and update
 * info, and converts it to and from JSON. fromJSONObject hands each sub-object to its own parser,
 * and each parser falls back to its defaults when its part is missing. toJson writes the same
 * three keys back, so its output can be parsed again. equals and hashCode both combine all three
 * parts.
 */
package com.norvavo.android.protocol.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the Module Configuration.
 */
public class Bootstrap {

    public Permission permission;

    private final Update update;
    private ConditionFilters configuration;

    public Bootstrap(Permission permission, ConditionFilters configuration, Update update) {
        this.permission = permission;
        this.configuration = configuration;
        this.update = update;
    }

    public Update getUpdate() {
        return update;
    }

    public static Bootstrap fromJSONObject(JSONObject jsonBootstrap) {
        // A null object yields getDefault with FULL permission. An object that lacks the
        // permissions key instead gives optString an empty string, which Permission.fromString
        // maps to NONE.
        if (jsonBootstrap == null) { //if we fail to parse or receive an empty response, return back SDK defaults.
            return getDefault();
        }
        Permission perm = Permission.fromString(jsonBootstrap.optString("permissions"));
        ConditionFilters configuration = ConditionFilters.fromJSONObject(jsonBootstrap.optJSONObject("configuration"));
        Update update = Update.fromJson(jsonBootstrap.optJSONObject("update"));
        return new Bootstrap(perm, configuration, update);
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("permissions", permission.toString());
            jsonObject.put("configuration", configuration.toJson());
            jsonObject.put("update", update.toJson());
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    public ConditionFilters getConfiguration() {
        return configuration;
    }

    public static Bootstrap getDefault() {
        return new Bootstrap(Permission.FULL, ConditionFilters.getDefault(), Update.getDefault());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Bootstrap)) return false;

        Bootstrap bootstrap = (Bootstrap) o;

        // Permission is an enum, so an identity check is enough for it; the other two parts rely
        // on their own equals.
        if (!configuration.equals(bootstrap.configuration)) return false;
        if (permission != bootstrap.permission) return false;
        if (!update.equals(bootstrap.update)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = update.hashCode();
        result = 31 * result + permission.hashCode();
        result = 31 * result + configuration.hashCode();
        return result;
    }
}
