/*
 * Serializes the identify call: the API key from the configuration, the SDK and app versions, a
 * fixed mode and the current device condition. The constructor injects the three fields that
 * toJson dereferences.
 */
package com.norvavo.android.protocol.identify;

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

/**
 * Request that tells the server the application key, the SDK and
 * application versions and the initial device condition.
 */
public class IdentifyRequest implements Request {
  @Inject
  Configuration configuration;
  @Inject
  SdkProperties sdkProperties;
  @Inject
  AppInfo appInfo;

  @Inject
  public IdentifyRequest() {
    // Injection must run here so that configuration, sdkProperties and appInfo are set before
    // toJson uses them.
    DaggerInjector.get().inject(this);
  }

  @Override
  public String toJson()  {
    JSONObject json = new JSONObject();
    JsonUtils.safePut(json, "application_key", configuration.apiKey);
    JsonUtils.safePut(json, "library_version", new Version(sdkProperties.getVersionNumber(), sdkProperties.getVersionName()).toJson());
    JsonUtils.safePut(json, "application_version", appInfo.getVersion().toJson());
    JsonUtils.safePut(json, "mode", "QA_MODE");
    // The condition is read when toJson runs, not when the request is built, so a later call
    // reflects any change in between.
    JsonUtils.safePut(json, "initial_condition", ConditionWatcher.getFullCondition());
    return json.toString();
  }
}
