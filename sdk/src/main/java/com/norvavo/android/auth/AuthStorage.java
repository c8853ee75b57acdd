/*
 * Holds saved login credentials by passing reads, writes and clearing to PreferencesStore.
 */
package com.norvavo.android.auth;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.util.PreferencesStore;

import javax.inject.Inject;

public class AuthStorage {

    @Inject
    PreferencesStore preferencesStore;

    public AuthStorage() {
        // Needs DaggerInjector to have been started already, as initImpl does first.
        DaggerInjector.get().inject(this);
    }

    public void setAuth(CharSequence username, CharSequence password) {
        // A null or empty username stores nothing; the password is passed on unchecked.
        if (username == null || username.length() == 0) {
            return;
        }

        preferencesStore.putUsernameAndPassword(username, password);
    }

    public String getUsername() {
        return preferencesStore.getUsername();
    }

    public String getPassword() {
        return preferencesStore.getPassword();
    }

    public void clean() {
        preferencesStore.cleanUsernameAndPassword();
    }
}
