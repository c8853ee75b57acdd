/*
 * Keeps one username and password pair in a private SharedPreferences file, opened through the
 * injected application Context. setAuth writes the pair only when a username is given, the getters
 * return an empty string for a missing key, and clean removes both keys. Edits are applied
 * asynchronously with apply().
 */
package com.norvavo.android.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvavo.android.inject.AppInjector;

public class AuthStorage {

	static final String STORAGE_NAME = "auth_storage";
	static final String USERNAME = "username";
	static final String PASSWORD = "password";

	private final SharedPreferences storagePrefs;

	public AuthStorage(){
		Context context = AppInjector.getInstance(Context.class);
		storagePrefs = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
	}

	public void setAuth(CharSequence username, CharSequence password) {
		// A null or empty username returns early without touching storage, so any earlier pair
		// survives.
		if (username == null || username.length() == 0) {
			return;
		}
		SharedPreferences.Editor editor = storagePrefs.edit();

		editor.putString(USERNAME, username.toString());
		// An empty or null password is not written, so a password stored earlier stays paired with
		// the new username.
		if (password != null && password.length()>0) {
			editor.putString(PASSWORD, password.toString());
		}
		editor.apply();
	}

	public String getUsername() {
		return storagePrefs.getString(USERNAME, "");
	}

	public String getPassword() {
		return storagePrefs.getString(PASSWORD, "");
	}

	public void clean() {
		SharedPreferences.Editor editor = storagePrefs.edit();
		editor.remove(USERNAME);
		editor.remove(PASSWORD);
		editor.apply();
	}
}
