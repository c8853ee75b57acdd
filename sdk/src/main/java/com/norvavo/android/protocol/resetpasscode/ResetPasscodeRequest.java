/*
 * Holds the email for a passcode reset and writes it as JSON text under the "email" key through
 * JsonUtils.safePut.
 */
package com.norvavo.android.protocol.resetpasscode;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;

import org.json.JSONObject;

public class ResetPasscodeRequest implements Request {

  String email;

  public ResetPasscodeRequest(String email) {
    this.email = email;
  }

  @Override
  public String toJson() {
    JSONObject jsonObject = new JSONObject();
    JsonUtils.safePut(jsonObject, "email", email);
    return jsonObject.toString();
  }
}
