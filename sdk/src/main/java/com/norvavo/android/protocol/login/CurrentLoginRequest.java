/*
 * Builds the login body from live app and SDK data plus an initial condition string kept since
 * construction. The constructor is package-visible, so LoginRequest.getInstance(String) is what
 * creates it.
 */
package com.norvavo.android.protocol.login;

import android.content.Context;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.util.Common;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login request built from the current application and SDK information.
 */
public class CurrentLoginRequest extends LoginRequest {

  @Inject
  AppInfo appInfo;
  @Inject
  SdkProperties sdkProperties;
  @Inject
  Context context;

  String initialCondition;

  CurrentLoginRequest(String initialCondition) {
    // Injection comes first so that the three injected fields are ready before any toJson call.
    DaggerInjector.get().inject(this);
    this.initialCondition = initialCondition;
  }

  @Override
  public String toJson() {
    JSONObject json = new JSONObject();
    JsonUtils.safePut(json, "library_version", new Version(sdkProperties.getVersionNumber(), sdkProperties.getVersionName()).toJson());
    JsonUtils.safePut(json, "mode", "QA_MODE");
    JsonUtils.safePut(json, "application_key", appInfo.getApiKey());
    JsonUtils.safePut(json, "app_platform_id", context.getPackageName());
    JsonUtils.safePut(json, "application_version", appInfo.getVersion().toJson());
    // The condition string is parsed only at serialization. Text that is not a valid JSON object,
    // such as "abc", is sent as an empty object instead.
    try {
      JsonUtils.safePut(json, "initial_condition", new JSONObject(initialCondition));
    } catch (JSONException e) {
      JsonUtils.safePut(json, "initial_condition", new JSONObject());
    }
    // The timestamp is taken when the body is built, not when the request was created.
    JsonUtils.safePut(json, "timestamp", Common.getCurrentTimestamp());
    return json.toString();
  }
}
