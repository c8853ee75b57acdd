/*
 * Describes an available update as a version, a download link and a changelog, parsed from and
 * written to JSON under the key constants. An update counts as available only when link is
 * non-empty. fromJson returns the shared EMPTY instance for a null object, and otherwise builds a
 * new Update from the three keys.
 */
package com.norvavo.android.protocol.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Update {

    /**
     * Built once at class load; every null input to fromJson returns this same object.
     */
    public static Update EMPTY = Update.getDefault();

    public static final String VERSION_KEY = "current_version";
    public static final String LINK_KEY = "link";
    public static final String CHANGELOG_KEY = "changelog";

    public Version version;
    public String link;
    public String changelog;

    public Update(Version version, String link, String changelog) {
        this.version = version;
        this.link = link;
        this.changelog = changelog;
    }

    public boolean hasUpdate() {
        return !TextUtils.isEmpty(link);
    }

    public static Update getDefault() {
        return new Update(Version.getDefault(), "", "");
    }

    public static Update fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return EMPTY;
        }
        Version version = Version.fromJSONObject(jsonObject.optJSONObject(VERSION_KEY));
        // optString without a fallback gives an empty string for a missing key, so link and
        // changelog are never null here, and equals and hashCode depend on that.
        String link = jsonObject.optString(LINK_KEY);
        String changelog = jsonObject.optString(CHANGELOG_KEY);
        return new Update(version, link, changelog);
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(LINK_KEY, link);
            jsonObject.put(CHANGELOG_KEY, changelog);
            jsonObject.put(VERSION_KEY, version.toJson());
        } catch (JSONException ignored) {

        }
        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Update)) return false;

        Update update = (Update) o;

        if (!changelog.equals(update.changelog)) return false;
        if (!link.equals(update.link)) return false;
        if (!version.equals(update.version)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = version.hashCode();
        result = 31 * result + link.hashCode();
        result = 31 * result + changelog.hashCode();
        return result;
    }
}
