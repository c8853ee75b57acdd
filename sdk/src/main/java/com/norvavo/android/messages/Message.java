/*
 * Adds a message type, free text and a tag list to the base envelope. toDataJson writes these
 * three under "type", "message" and "tags", and subclasses call it first and then extend the
 * returned object.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Protocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public abstract class Message extends BaseMessage {
  protected Protocol.MC.MessageType type;
  protected String message;
  /**
   * Tags only accumulate: both addTag overloads append, and getTags returns a read-only view.
   */
  protected List<String> tags = new ArrayList<String>(2);

  public Protocol.MC.MessageType getType() {
    return type;
  }

  public String getMessage() {
    return message;
  }

  public List<String> getTags() {
    return Collections.unmodifiableList(tags);
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void addTag(List<String> tags) {
    this.tags.addAll(tags);
  }

  public void addTag(String tag) {
    this.tags.add(tag);
  }

  public Message(Protocol.MC.MessageType type) {
    this.type = type;
  }

  @Override
  public JSONObject toDataJson() {
    JSONObject data = new JSONObject();
    JsonUtils.safePut(data, "type", type.toString());
    JsonUtils.safePut(data, "message", message);
    JsonUtils.safePut(data, "tags", tags);
    return data;
  }
}
