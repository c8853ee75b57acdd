/*
 * Holds the bootstrap settings sent by the server: a permission level, a BootstrapConfiguration
 * and an Update. It converts them to and from JSON under the keys "permissions", "configuration"
 * and "update". fromJSONObject hands each sub-object to its own parser, and toJson writes the same
 * keys back. equals and hashCode compare all three parts, so two bootstraps can be checked for
 * differences.
 */
package com.norvavo.android.protocol.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POJO for configuration namespace
 */
public class Bootstrap {
    public Permission permission;
    private final Update update;
    public BootstrapConfiguration configuration;

    public Update getUpdate() {
        return update;
    }

    /**
     * Builds a configuration from the supplied JSON, or the defaults when it is null
     *
     * @param jsonBootstrap
     *
     * @return A new {@link Bootstrap} object
     */
    public static Bootstrap fromJSONObject(JSONObject jsonBootstrap) {
        // A null object yields getDefault, which grants FULL. A non-null object with no
        // "permissions" key gives an empty string, which Permission.fromString maps to NONE.
        if(jsonBootstrap == null) {
            return getDefault();
        }
        Permission perm = Permission.fromString(jsonBootstrap.optString("permissions"));
        // A missing "configuration" object arrives here as null, which
        // BootstrapConfiguration.fromJSONObject turns into its defaults.
        BootstrapConfiguration configuration = BootstrapConfiguration.fromJSONObject(jsonBootstrap.optJSONObject("configuration"));
        Update u = Update.fromJson(jsonBootstrap.optJSONObject("update"));
        return new Bootstrap(perm, configuration, u);
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("permissions", permission.toString());
            jsonObject.put("configuration", configuration.toJson());
            jsonObject.put("update", update.toJson());
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    public Bootstrap(Permission permission, BootstrapConfiguration configuration, Update update) {
        this.permission = permission;
        this.configuration = configuration;
        this.update = update;
    }

    public BootstrapConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Returns configuration defaults when no configuration is received from the server
     *
     * @return A new {@link com.norvavo.android.protocol.model.Bootstrap} object with default values
     */
    public static Bootstrap getDefault() {
        return new Bootstrap(Permission.FULL, BootstrapConfiguration.getDefault(), Update.getDefault());
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof Bootstrap)) return false;
        Bootstrap that = (Bootstrap) o;
        if(!this.configuration.equals(that.configuration)) {
            return false;
        }
        // Permission is an enum, so identity comparison is enough.
        if(this.permission != that.permission){
            return false;
        }
        if(!this.update.equals(that.update)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same three fields that equals compares, using the usual multiply-by-31 step,
        // so equal bootstraps hash alike.
        int result = update.hashCode();
        result = 31 * result + permission.hashCode();
        result = 31 * result + configuration.hashCode();
        return result;
    }
}
