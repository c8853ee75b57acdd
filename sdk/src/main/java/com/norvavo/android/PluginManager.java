/*
 * Fans plugin callbacks out to a set of plugins, and is itself a Plugin so callers can treat the
 * whole set as one. Setup, load, feature visibility, recording, identify and login events go to
 * each plugin in the set's iteration order. Unload and the foreground and background calls are not
 * forwarded.
 */
package com.norvavo.android;

import android.app.Activity;
import android.content.Context;

import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.inject.DaggerAppComponent;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.login.LoginResponse;

import java.util.Set;

public class PluginManager implements Plugin {
    Set<Plugin> plugins;

    public PluginManager(Set<Plugin> plugins) {
        this.plugins = plugins;
    }

    @Override
    public void setupInjector(DaggerAppComponent injector) {
        for (Plugin plugin : plugins) {
            plugin.setupInjector(injector);
        }
    }

    @Override
    public void load(Context context) {
        for (Plugin plugin : plugins) {
            plugin.load(context);
        }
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
        for (Plugin plugin : plugins) {
            plugin.hideSdkFeatures();
        }
    }

    @Override
    public void showSdkFeatures() {
        for (Plugin plugin : plugins) {
            plugin.showSdkFeatures();
        }
    }

    @Override
    public void onScreenRecordingStopped() {
        for (Plugin plugin : plugins) {
            plugin.onScreenRecordingStopped();
        }
    }

    @Override
    public Runnable onNetworkConnection() {

        // Fetched from the main injector, which initImpl starts before this manager is set up.
        NetworkExecutor networkExecutor = DaggerInjector.get().getNetworkExecutor();
        for (Plugin plugin : plugins) {
            Runnable r = plugin.onNetworkConnection();
            // Identity check against NOOP: any other runnable, even an empty one, is queued on the
            // network executor instead of being run here.
            if (r != NOOP) {
                networkExecutor.execute(r);
            }
        }
        // The work has already been queued, so the caller gets nothing further to run.
        return NOOP;
    }

    @Override
    public void onIdentifyFailed() {
        for (Plugin plugin : plugins) {
            plugin.onIdentifyFailed();
        }
    }

    @Override
    public void onLoginFinished(LoginResponse loginResponse) {
        for (Plugin plugin : plugins) {
            plugin.onLoginFinished(loginResponse);
        }
    }
}
