/*
 * Holds the server's bootstrap answer: a Permission, optional logging ConditionFilters and an
 * optional update record with version, link and changelog. fromJSONObject builds it from JSON, and
 * the Parcelable methods move it through a Parcel, where writeToParcel and readFromParcel must
 * keep the same field order. The update getters return null when no update record is present.
 */
package com.norvavo.android.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.variant.Version;

import org.json.JSONException;
import org.json.JSONObject;

public class Bootstrap implements Parcelable {

	private static final String TAG = Bootstrap.class.getSimpleName();

	/**
	 * Bootstrap updates
	 */
	public static class Update {
		/** @see Version#Version(int, String) */
		Version current_version;
		/** Update landing page URL */
		String update_link;
		/** Changelog */
		String changelog;
	}

	/**
	 * Bit values parsed from binary strings: FULL is 3, DONT_LOG and FLAG_RUN are 1, NONE is 0 and
	 * FLAG_LOG is 2, so FULL equals FLAG_RUN | FLAG_LOG.
	 */
	public static final int FULL = Integer.parseInt("11", 2);
	public static final int DONT_LOG = Integer.parseInt("01", 2);
	public static final int NONE = Integer.parseInt("00", 2);
	public static final int FLAG_RUN = Integer.parseInt("01", 2);
	public static final int FLAG_LOG = Integer.parseInt("10", 2);

	public Permission permission;

	/**
	 * Null means the bootstrap carried no update record; hasUpdate and the three update getters
	 * test this field.
	 */
	private Update update = null;
	
	private ConditionFilters configuration;
	
	public boolean hasUpdate() {
		return update != null;
	}

	public Version getCurrentVersion() {
		return hasUpdate() ? update.current_version : null;
	}

	public String getUpdateLink() {
		return hasUpdate() ? update.update_link : null;
		}

	public String getChangeLog(){
		return hasUpdate() ? update.changelog : null;

	}

	/**
	 * A missing "permissions" key throws JSONException and ends in a null result, while a value
	 * that names no Permission constant makes valueOf throw IllegalArgumentException, which is not
	 * caught here.
	 */
	public static Bootstrap fromJSONObject(JSONObject jsonBootstrap) {
		try {
			// Permissions
			Permission perm = Permission.valueOf(jsonBootstrap.getString("permissions"));
			LibLog.v(TAG, "Permissions: " + perm);
			// Configuration
			JSONObject jsonConf = jsonBootstrap != null ? jsonBootstrap.optJSONObject("configuration") : null;
			// A missing "configuration" object gives null, and so does an invalid one, since
			// ConditionFilters.fromJSONObject returns null on a JSONException.
			ConditionFilters configuration = jsonConf != null ? ConditionFilters.fromJSONObject(jsonConf) : null;
			// Update record
			if (jsonBootstrap.has("update")) {
				LibLog.v(TAG, "Update record found in bootstrap");

				Version currVersion = null;
				String updateLink = null;
				String changelog = "";

				JSONObject jsonUpdate = jsonBootstrap.getJSONObject("update");
				// "current_version" and its integer "number" are required, so their absence makes
				// the whole bootstrap null; "name" is optional and falls back to an empty string.
				JSONObject jsonVersion = jsonUpdate.getJSONObject("current_version");
				currVersion = new Version(jsonVersion.getInt("number"), jsonVersion.optString("name"));
				updateLink = jsonUpdate.optString("link", null);
				// A missing "link" or "changelog" key yields null, since null is the optString
				// fallback.
				changelog = jsonUpdate.optString("changelog", null);
				LibLog.v(TAG, "Update version=" + currVersion.getName() + " from " + updateLink);
				return new Bootstrap(perm, currVersion, updateLink, changelog, configuration);
			}
			// No update record otherwise
			return new Bootstrap(perm, configuration);
		} catch (JSONException e) {
			// Every JSONException ends here and the method returns null, so callers must handle a
			// null bootstrap.
			e.printStackTrace();
		}
		return null;
	}

	
	public Bootstrap(Permission permission, ConditionFilters configuration) {
		this.permission = permission;
		this.configuration = configuration;
	}
	
	/**
	 * Bootstrap for use with update message
	 * @param permission bootstrap {@link Permission}
	 * @param currentVersion current version offered by the update
	 * @param updateLink link to the update
	 */
	public Bootstrap(Permission permission, Version currentVersion, String updateLink, String changeLog, ConditionFilters configuration) {
		this.permission = permission;
		this.configuration = configuration;
		this.update = new Update();
		this.update.current_version = currentVersion;
		this.update.update_link = updateLink;
		this.update.changelog = changeLog;
	}

	/**
	 * Read bootstrap from parcel
	 * @param src parcelable
	 */
	public Bootstrap(Parcel src) {
		readFromParcel(src);
	}


	public static final Parcelable.Creator<Bootstrap> CREATOR = new Parcelable.Creator<Bootstrap>() {
		public Bootstrap[] newArray(int size) {
			return new Bootstrap[size];
		}

		public Bootstrap createFromParcel(Parcel source) {
			return new Bootstrap(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written order is permission ordinal, update flag, configuration, then the three update
		// fields only when the flag is true. Storing the ordinal means reordering Permission
		// constants changes how existing parcels are read.
		dest.writeInt(permission.ordinal());
		// writeValue boxes the boolean so readValue later returns a Boolean; the configuration,
		// possibly null, also goes through writeValue.
		dest.writeValue(update != null);
		dest.writeValue(configuration);

		if (update != null) {
			dest.writeValue(update.current_version);
			dest.writeString(update.update_link);
			dest.writeString(update.changelog);
		}
	}

	/**
	 * Deserialize
	 * @param src
	 */
	public final void readFromParcel(Parcel src) {
		// Reads the ordinal written first; an index outside Permission.values() throws
		// ArrayIndexOutOfBoundsException.
		permission = Permission.values()[src.readInt()];
		boolean update = (Boolean) src.readValue(null);

		// The ConditionFilters class loader is passed so readValue can rebuild the Parcelable
		// written by writeToParcel.
		configuration = (ConditionFilters) src.readValue(ConditionFilters.class.getClassLoader());

		if (update) {
			this.update = new Update();
			this.update.current_version = (Version)src.readValue(Version.class.getClassLoader());
			this.update.update_link = src.readString();
			this.update.changelog = src.readString();
		}
	}

	public ConditionFilters getConfiguration() {
		return configuration;
	}
}
