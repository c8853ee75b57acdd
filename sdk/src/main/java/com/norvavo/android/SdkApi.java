package com.norvavo.android;

import com.norvavo.android.inject.DaggerInjector;

/**
 * SDK actions for the plugins.
 */
public class SdkApi {

    /**
     * Switches the active session to online mode, which uploads the stored data and lets the
     * plugins run their network tasks.
     */
    public void goOnline() {
        DaggerInjector.get().getClient().getActiveSession().switchToOnlineMode();
    }
}
