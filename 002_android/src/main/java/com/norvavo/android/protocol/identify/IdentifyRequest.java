/*
 * Builds the JSON body of an identify call from the injected configuration, SDK properties, app
 * info and Android context. The constructor injects the fields itself through the shared injector,
 * so toJson can be called right after new. toJson reads every field and returns one JSON string.
 */
package com.norvavo.android.protocol.identify;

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

import javax.inject.Inject;

import org.json.JSONObject;

public class IdentifyRequest implements Request {

    @Inject Configuration configuration;
    @Inject SdkProperties sdkProperties;
    @Inject AppInfo appInfo;
    @Inject Context context;

    @Inject public IdentifyRequest() {
        DaggerInjector.get().inject(this);
    }

    @Override
    public String toJson() {
        JSONObject root = new JSONObject();
        JsonUtils.safePut(root, "application_key", configuration.apiKey);

        Version libVersion = new Version(sdkProperties.getVersionNumber(), sdkProperties.getVersionName());
        JsonUtils.safePut(root, "library_version", libVersion.toJson());

        JsonUtils.safePut(root, "application_version", appInfo.getVersion().toJson());

        // Any mode other than QA, including null, is reported as MARKET_MODE.
        String mode = configuration.mode == Applause.Mode.QA ? "QA_MODE" : "MARKET_MODE";
        JsonUtils.safePut(root, "mode", mode);

        // The device condition is sampled when toJson runs, not when the request is constructed.
        JsonUtils.safePut(root, "initial_condition", ConditionWatcher.getFullCondition(context));

        return root.toString();
    }
}
