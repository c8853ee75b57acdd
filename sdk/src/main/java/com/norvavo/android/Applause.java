/*
 * Starts the SDK once per process. startNewSession either builds a Configuration from an API key
 * or takes one directly, and a static flag stops repeat calls. init then checks the platform
 * level, the configuration and the context before queuing initImpl on sdkExecutor. On the executor
 * thread, initImpl starts the main injector and then the plugin injector, hands the main component
 * to the plugin manager before loading plugins, starts navigation and schedules login. The main
 * injector must start first because the later steps fetch their objects from DaggerInjector.get().
 */
package com.norvavo.android;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.inject.AndroidModule;
import com.norvavo.android.inject.DaggerAppComponent;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.inject.DaggerModule;
import com.norvavo.android.inject.PluginInjector;
import com.norvavo.android.inject.PluginModule;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.Client;
import com.norvavo.android.navigation.NavigationCenter;

public class Applause {

    protected Applause() {
    }

    static boolean started = false;
    /**
     * Executor on which init queues setup; it defaults to SdkExecutor.DEFAULT and can be replaced.
     */
    static SdkExecutor sdkExecutor = SdkExecutor.DEFAULT;

    public static boolean startNewSession(final Context context, String apiKey) {
        Configuration configuration = new Configuration.Builder(context).withAPIKey(apiKey).build();
        return startNewSession(context, configuration);
    }

    public synchronized static boolean startNewSession(final Context context, Configuration conf) {
        if (started) {
            LibLog.log("Ignoring as already started");
            return false;
        }
        // The flag is set before init runs, so every later call is ignored whatever init returns.
        started = true;

        return init(context, conf);
    }

    static void initImpl(Context context, Configuration configuration) {
        LibLog.log("Starting with " + context + " on " + Thread.currentThread());
        if (LibLog.debugEnabled) LibLog.log("Starting in debug mode");

        AndroidModule androidModule = new AndroidModule(context);
        DaggerModule daggerModule = new DaggerModule(context, configuration);
        DaggerAppComponent daggerAppComponent = DaggerInjector.start(daggerModule, androidModule);

        PluginInjector.start(new PluginModule(context, configuration));

        PluginInjector.get().getManager().setupInjector(daggerAppComponent);
        PluginInjector.get().getManager().load(context);

        NavigationCenter navigationCenter = DaggerInjector.get().getNavigationCenter();
        navigationCenter.start();

        Client client = DaggerInjector.get().getClient();
        client.scheduleLogin();
    }

    static boolean init(final Context context, final Configuration configuration) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            LibLog.log("SDK can't start. Android version is not supported");
            return false;
        }

        if (!configuration.isValid()) {
            LibLog.log("SDK can't start. Configuration is not valid");
            return false;
        }

        if (context == null) {
            LibLog.log("SDK can't start. Configuration is null");
            return false;
        }

        sdkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare throws if the thread already has a Looper, hence the check; it
                // gives the executor thread a message queue before setup runs.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }

                initImpl(context, configuration);
            }
        });

        // True means setup was queued, not that it has finished.
        return true;
    }
}
