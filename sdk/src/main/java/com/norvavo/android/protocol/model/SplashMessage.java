/*
 * Holds a message text, a hash and a url, and maps them to and from a JSON object in which the
 * text travels under the "content" key. Field defaults and fromJson leave every field non-null
 * unless a caller passes or assigns null. isEmpty, equals and hasSameHash each judge instances
 * from different subsets of these fields.
 */
package com.norvavo.android.protocol.model;

import android.text.TextUtils;

import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

public class SplashMessage {

    public String message = "";

    public String hash = "";
    public String url = "";

    /**
     * An empty message. It is stored through PreferencesStore.get/putSplashMessage.
     */
    public SplashMessage() {
    }

    /**
     * The message keeps its default "", so such an instance differs from one parsed with text.
     */
    public SplashMessage(String hash, String url) {
        this.hash = hash;
        this.url = url;
    }

    /**
     * A null object yields an instance with all fields "", which isEmpty reports as empty. Absent
     * keys also become "".
     */
    public static SplashMessage fromJson(JSONObject jsonObject) {
        SplashMessage splashMessage = new SplashMessage();
        if (jsonObject == null) {
            return splashMessage;
        }
        splashMessage.message = jsonObject.optString("content", "");
        splashMessage.hash = jsonObject.optString("hash", "");
        splashMessage.url = jsonObject.optString("url", "");
        return splashMessage;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // Keys mirror those read in fromJson, so a round trip restores all three fields.
        JsonUtils.safePut(jsonObject, "content", message);
        JsonUtils.safePut(jsonObject, "hash", hash);
        JsonUtils.safePut(jsonObject, "url", url);
        return jsonObject;
    }

    @Override
    public String toString() {
        return "SplashMessage{" +
                "message='" + message + '\'' +
                ", hash='" + hash + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Message text is not considered. Either a missing url or a missing hash counts as empty.
     */
    public boolean isEmpty() {
        // For example, hash "a1" with url "" is empty, and so is url set with hash "".
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(hash);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        SplashMessage that = (SplashMessage) o;

        // Null-safe, so two null hashes count as equal here, unlike in hasSameHash.
        if (hash != null ? !hash.equals(that.hash) : that.hash != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal messages hash alike.
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (hash != null ? hash.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    /**
     * Returns false if either hash is null, even when both are null.
     */
    public boolean hasSameHash(SplashMessage splashMessage) {
        if (hash != null && splashMessage.hash != null) {
            return hash.equals(splashMessage.hash);
        }
        return false;
    }
}
