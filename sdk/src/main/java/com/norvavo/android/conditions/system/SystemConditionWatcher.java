package com.norvavo.android.conditions.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.Utils;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Make various information regarding the system available.
 */
public class SystemConditionWatcher {

    Context context;

    Handler handler;

    /**
     * Both fields start as "" rather than null, so the first probe differs from them and reports
     * free and total.
     */
    static class MemoryInfo {
        public String total = "";
        public String free = "";
    }

    static class MemoryInfoProvider {
        public MemoryInfo getMemoryInfo() {
            // Reads /proc/meminfo again on every call, so each probe sees current values.
            Map<String, String> mem = Files.readMap(new File("/proc/meminfo"));
            MemoryInfo memoryInfo = new MemoryInfo();
            memoryInfo.total = mem.get("MemTotal");
            memoryInfo.free = mem.get("MemFree");
            return memoryInfo;
        }
    }

    MemoryInfoProvider memoryInfoProvider;

    MemoryInfo lastMemoryInfo;

    public SystemConditionWatcher(Context context) {
        this.context = context;
        // Bound to the main looper, so memoryChecker and the putCondition calls it makes run on
        // the main thread.
        handler = new Handler(Looper.getMainLooper());
        memoryInfoProvider = new MemoryInfoProvider();
        lastMemoryInfo = new MemoryInfo();
    }

    public void hook() {
        // The first probe runs 1 second after hooking; later probes follow every
        // MEMORY_PROBE_SYNC.
        handler.postDelayed(memoryChecker, 1000);
        context.registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    public void unhook() {
        Utils.unregisterReceiverSafely(context, systemBroadcastReceiver);
        // memoryChecker reposts itself, so removing its pending callback is what ends the probing
        // cycle.
        handler.removeCallbacks(memoryChecker);
    }

    /**
     * Delay between memory probes in milliseconds: 5 * 1000 = 5000, or 5 seconds.
     */
    public static final int MEMORY_PROBE_SYNC = 5 * 1000;
    /**
     * Periodically check for memory changes.
     */
    Runnable memoryChecker = new Runnable() {
        @Override
        public void run() {
            MemoryInfo newMemoryInfo = memoryInfoProvider.getMemoryInfo();
            JSONObject params = new JSONObject();
            // Only values that changed since the last probe are sent, so a probe with no change
            // sends nothing.
            if (!lastMemoryInfo.free.equals(newMemoryInfo.free)) {
                JsonUtils.safePut(params, "free", newMemoryInfo.free);
            }
            if (!lastMemoryInfo.total.equals(newMemoryInfo.total)) {
                JsonUtils.safePut(params, "total", newMemoryInfo.total);
            }
            // Replaced on every probe, so each comparison is against the previous probe only.
            lastMemoryInfo = newMemoryInfo;
            if (params.length() != 0) {
                JSONObject memory = new JSONObject();
                // Sent nested as {"system": {"memory": {"free": ..., "total": ...}}}.
                JsonUtils.safePut(memory, "memory", params);
                JSONObject system = new JSONObject();
                JsonUtils.safePut(system, "system", memory);

                Client client = DaggerInjector.get().getClient();
                client.putCondition(system, BootstrapConfiguration.Filter.SYSTEM);
            }
            // Reschedules itself after every run, whether or not anything was sent.
            handler.postDelayed(memoryChecker, MEMORY_PROBE_SYNC);
        }
    };

    /**
     * Broadcast receiver that deals with system wide events
     */
    BroadcastReceiver systemBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_LOCALE_CHANGED is registered in hook(), but other actions are still
            // ignored here.
            if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                JSONObject locale = new JSONObject();
                JsonUtils.safePut(locale, "locale", Locale.getDefault().getDisplayName());
                JSONObject system = new JSONObject();
                JsonUtils.safePut(system, "system", locale);

                Client client = DaggerInjector.get().getClient();
                client.putCondition(system, BootstrapConfiguration.Filter.SYSTEM);
            }
        }
    };

}
