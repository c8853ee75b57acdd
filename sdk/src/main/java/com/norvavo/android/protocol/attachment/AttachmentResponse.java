/*
 * Holds the upload target from the server's reply to an attachment request: a URL plus a JSON
 * object of extra upload data.
 */
package com.norvavo.android.protocol.attachment;

import com.norvavo.android.protocol.ApiInterface;

import org.json.JSONObject;

public class AttachmentResponse {
  public String uploadUrl;
  public JSONObject uploadData;

  public AttachmentResponse(
      String uploadUrl,
      JSONObject uploadData
  ) {
    this.uploadUrl = uploadUrl;
    this.uploadData = uploadData;
  }

  public static AttachmentResponse fromJson(JSONObject json) throws ApiInterface.ApiException {
    // The reply is rejected unless both keys are present; uploadData is still null when "data"
    // holds no JSON object.
    if (json.has("data") && json.has("url")) {
      String uploadUrl = json.optString("url");
      JSONObject uploadData = json.optJSONObject("data");
      return new AttachmentResponse(uploadUrl, uploadData);
    } else {
      throw new ApiInterface.ApiException("Invalid response: data and url missing");
    }
  }
}
