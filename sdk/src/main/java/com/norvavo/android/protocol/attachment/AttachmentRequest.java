/*
 * Builds the JSON body announcing an upcoming attachment upload, reading every field from one
 * ImageAttachmentModel each time toJson runs.
 */
package com.norvavo.android.protocol.attachment;

import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;

import java.io.File;

import org.json.JSONObject;

/**
 * Representation of a Request through which we notify the server that we are about to upload an attachment
 */
public class AttachmentRequest implements Request {
  private ImageAttachmentModel attachment;

  public AttachmentRequest(ImageAttachmentModel attachment) {
    this.attachment = attachment;
  }

  @Override
  public String toJson() {
    JSONObject json = new JSONObject();
    // Only the last path segment of the merged path is used, both as the filename and for the
    // content type check.
    File file = new File(attachment.getMergedPath());

    JsonUtils.safePut(json, "related_object_id", attachment.getIssueId());
    JsonUtils.safePut(json, "related_object_type", attachment.getIssueType().name().toLowerCase());
    // A name ending in .mp4 is sent as video/mp4 and any other name as image/png, so clip.mp4
    // gives video/mp4 and shot.jpg gives image/png.
    JsonUtils.safePut(
        json, "content_type",
        file.getName().endsWith(".mp4")
            ? "video/mp4"
            : "image/png"
    );
    JsonUtils.safePut(json, "number", attachment.getRowId());
    JsonUtils.safePut(json, "filename", file.getName());
    return json.toString();
  }
}
