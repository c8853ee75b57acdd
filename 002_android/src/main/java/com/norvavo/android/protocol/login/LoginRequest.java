/*
 * Builds the JSON body of a login call. The constructor injects app info, SDK properties, context
 * and configuration through the shared injector. A caller may set a stored initial-condition
 * string before toJson; without one, toJson samples the live condition. toJson also stamps the
 * current time, so the body reflects the moment it is built, not when the request was created.
 */
package com.norvavo.android.protocol.login;

import android.content.Context;

import com.norvavo.android.Applause;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.ConditionWatcher;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.util.Common;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest implements Request {
    @Inject AppInfo appInfo;
    @Inject SdkProperties sdkProperties;
    @Inject Context context;
    @Inject Configuration configuration;
    /**
     * Optional raw JSON text for the initial condition; null means toJson samples the condition
     * live.
     */
    String initialCondition;

    public LoginRequest() {
        DaggerInjector.get().inject(this);
    }

    public void setInitialCondition(String initialCondition) {
        this.initialCondition = initialCondition;
    }

    @Override
    public String toJson() {
        JSONObject root = new JSONObject();

        Version libVersion = new Version(sdkProperties.getVersionNumber(), sdkProperties.getVersionName());
        JsonUtils.safePut(root, "library_version", libVersion.toJson());

        String mode = configuration.mode == Applause.Mode.QA ? "QA_MODE" : "MARKET_MODE";
        JsonUtils.safePut(root, "mode", mode);

        // The key comes from app info here, not from the configuration, and the Android package
        // name is sent as the platform id.
        JsonUtils.safePut(root, "application_key", appInfo.getApiKey());
        JsonUtils.safePut(root, "app_platform_id", context.getPackageName());
        JsonUtils.safePut(root, "application_version", appInfo.getVersion().toJson());

        if (initialCondition == null) {
            JsonUtils.safePut(root, "initial_condition", ConditionWatcher.getFullCondition(context));
        } else {
            try {
                JsonUtils.safePut(root,"initial_condition",new JSONObject(initialCondition));
            } catch (JSONException e){
                JsonUtils.safePut(root,"initial_condition",new JSONObject());
            }
        }
        JsonUtils.safePut(root, "timestamp", Common.getCurrentTimestamp());
        return root.toString();
    }
}
