/*
 * Holds an application's name, version and API key, set once in the constructor and exposed only
 * through getters.
 */
package com.norvavo.android.common;

import com.norvavo.android.protocol.model.Version;

public class AppInfo {
	private String name;
	private Version version;
	private String apiKey;

	public String getName() {
		return name;
	}

	public Version getVersion() {
		return version;
	}

	public String getApiKey() {
		return apiKey;
	}

	public AppInfo(String name, Version version, String apiKey) {
		this.name = name;
		this.version = version;
		this.apiKey = apiKey;
	}

	/**
	 * Application full name (name and version name if exists)
	 * @return String
	 */
	public String getFullName(){
		// Name "Maps" with version name "2.1" gives "Maps 2.1", and an empty version name gives
		// "Maps"; version and its name must be non-null.
		String res = name;
		if (version.getName().length()>0) {
			res += " " + version.getName();
		}
		return res;
	}

}
