/*
 * Holds the parsed reply to an identify call: a result, a bootstrap, a user list and a splash
 * message. fromJson reads the four keys with org.json opt accessors, which give an empty string or
 * null for a missing key instead of throwing. It hands each piece to its own model parser. toJson
 * writes the same four keys back, so a response can be serialized and read again.
 */
package com.norvavo.android.protocol.identify;

import com.norvavo.android.common.User;
import com.norvavo.android.logic.IdentifyResult;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.protocol.model.SplashMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IdentifyResponse {
    public static final String TAG = IdentifyResponse.class.getSimpleName();

    IdentifyResult result;
    Bootstrap bootstrap;
    List<User> users;
    SplashMessage splashMessage;

    public IdentifyResult getResult() {
        return result;
    }

    public Bootstrap getBootstrap() {
        return bootstrap;
    }

    /**
     * Delegates to the bootstrap, so a non-null bootstrap is required.
     */
    public ConditionFilters getConfiguration() {
        return bootstrap.getConfiguration();
    }

    public List<User> getUsers() {
        return users;
    }

    public SplashMessage getSplashMessage() {
        return splashMessage;
    }

    public IdentifyResponse(IdentifyResult result, Bootstrap bootstrap,
                            List<User> users, SplashMessage message) {
        this.result = result;
        this.bootstrap = bootstrap;
        this.users = users;
        this.splashMessage = message;
    }

    public static IdentifyResponse fromJson(JSONObject json) {
        // A missing status becomes an empty string, and IdentifyResult.fromString decides what
        // that maps to.
        String status = json.optString("status");
        JSONObject bootstrapObj = json.optJSONObject("bootstrap");
        JSONArray userArray = json.optJSONArray("users");
        JSONObject messageObj = json.optJSONObject("message");

        IdentifyResult result = IdentifyResult.fromString(status);
        Bootstrap bootstrap = Bootstrap.fromJSONObject(bootstrapObj);
        List<User> users = User.fromJsonArray(userArray);

        SplashMessage message = SplashMessage.fromJson(messageObj);
        return new IdentifyResponse(result, bootstrap, users, message);
    }

    public String toJson() {
        JSONObject root = new JSONObject();

        // result, bootstrap and splashMessage must be non-null here, since a method is called on
        // each.
        JsonUtils.safePut(root, "status", result.toString());
        JsonUtils.safePut(root, "bootstrap", bootstrap.toJson());
        JsonUtils.safePut(root, "users", User.toJson(users));
        JsonUtils.safePut(root, "message", splashMessage.toJson());

        return root.toString();
    }
}
