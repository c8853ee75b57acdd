/*
 * Defines the callbacks an SDK plugin receives across startup, foreground and background changes,
 * login and network events. SimplePluginImpl supplies empty bodies so a plugin overrides only what
 * it needs, and it returns the shared NOOP from onNetworkConnection.
 */
package com.norvavo.android;

import android.app.Activity;
import android.content.Context;

import com.norvavo.android.inject.DaggerAppComponent;
import com.norvavo.android.protocol.login.LoginResponse;

public interface Plugin {
    /**
     * Shared sentinel: PluginManager compares returned runnables with this exact instance, so a
     * plugin with no network work must return NOOP itself rather than a new empty runnable.
     */
    Runnable NOOP = new Runnable() {
        @Override
        public void run() {
        }
    };

    void setupInjector(DaggerAppComponent injector);

    void load(Context context);

    void unload();

    void inForeground(Activity activity);

    void inBackground();

    void hideSdkFeatures();

    void showSdkFeatures();

    void onScreenRecordingStopped();

    Runnable onNetworkConnection();

    void onIdentifyFailed();

    void onLoginFinished(LoginResponse loginResponse);

    public static class SimplePluginImpl implements Plugin {
        @Override
        public void setupInjector(DaggerAppComponent injector) {
        }

        @Override
        public void load(Context context) {
        }

        @Override
        public void unload() {
        }

        @Override
        public void inForeground(Activity activity) {
        }

        @Override
        public void inBackground() {
        }

        @Override
        public void hideSdkFeatures() {
        }

        @Override
        public void showSdkFeatures() {
        }

        @Override
        public void onScreenRecordingStopped() {
        }

        @Override
        public Runnable onNetworkConnection() {
            return NOOP;
        }

        @Override
        public void onIdentifyFailed() {
        }

        @Override
        public void onLoginFinished(LoginResponse loginResponse) {
        }
    }
}
