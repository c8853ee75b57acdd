/*
 * Carries a reset result message and whether it is an error.
 */
package com.norvavo.android.protocol.resetpasscode;

import org.json.JSONObject;

public class ResetPasscodeResponse {

  public ResetPasscodeResponse(String message, boolean error) {
    this.message = message;
    this.error = error;
  }

  public String message;
  public boolean error;

  /**
   * An "email" array marks an error: {"email":["bad"]} gives "bad" with error true. Without that
   * array the result is a success carrying "detail", or "" if "detail" is absent.
   */
  public static ResetPasscodeResponse fromJson(JSONObject response) {
    if (response.optJSONArray("email") == null) {
      return new ResetPasscodeResponse(response.optString("detail", ""), false);
    } else {
      return new ResetPasscodeResponse(response.optJSONArray("email").optString(0, ""), true);
    }
  }
}
