/*
 * Carries the outcome of an identify call: a result, a bootstrap and a splash message. fromJson
 * builds it from a server reply. getDefault builds an OFFLINE response with a default bootstrap
 * and an empty splash message. toJson writes the three parts back under the same keys that
 * fromJson reads.
 */
package com.norvavo.android.protocol.identify;

import com.norvavo.android.logic.IdentifyResult;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.protocol.model.SplashMessage;

import org.json.JSONObject;

public class IdentifyResponse {
  public static final String TAG = IdentifyResponse.class.getSimpleName();
  IdentifyResult result;
  Bootstrap bootstrap;
  SplashMessage splashMessage;

  public IdentifyResult getResult() {
    return result;
  }

  public Bootstrap getBootstrap() {
    return bootstrap;
  }

  /**
   * Delegates to the bootstrap, so it throws NullPointerException when the response holds a null
   * bootstrap.
   */
  public BootstrapConfiguration getConfiguration() {
    return bootstrap.getConfiguration();
  }

  public SplashMessage getSplashMessage() {
    return splashMessage;
  }

  public IdentifyResponse(
      IdentifyResult result,
      Bootstrap bootstrap,
      SplashMessage splashMessage) {
    this.result = result;
    this.bootstrap = bootstrap;
    this.splashMessage = splashMessage;
  }

  public static IdentifyResponse fromJson(JSONObject json) {
    // The opt readers do not throw on missing keys. An absent status becomes an empty string,
    // absent objects become null, and those values go straight to the factories below.
    String status = json.optString("status");
    JSONObject bootstrapJson = json.optJSONObject("bootstrap");
    JSONObject messageJson = json.optJSONObject("message");

    IdentifyResult result = IdentifyResult.fromString(status);
    Bootstrap bootstrap = Bootstrap.fromJSONObject(bootstrapJson);
    SplashMessage splashMessage = SplashMessage.fromJson(messageJson);

    return new IdentifyResponse(result, bootstrap, splashMessage);
  }

  public static IdentifyResponse getDefault() {
    IdentifyResult result = IdentifyResult.OFFLINE;
    Bootstrap bootstrap = Bootstrap.getDefault();
    SplashMessage message = new SplashMessage();

    return new IdentifyResponse(result, bootstrap, message);
  }

  public String toJson() {
    JSONObject json = new JSONObject();
    // All three parts must be non-null here, since toString and toJson are called on them
    // directly.
    JsonUtils.safePut(json, "status", result.toString());
    JsonUtils.safePut(json, "bootstrap", bootstrap.toJson());
    JsonUtils.safePut(json, "message", splashMessage.toJson());
    return json.toString();
  }
}
