/*
 * Watches memory and locale and pushes changes to the shared client as SYSTEM conditions. hook()
 * starts a handler-driven poll of /proc/meminfo, first after one second and then every 30 seconds,
 * and registers a locale-change receiver; unhook() undoes both. The poll keeps the previous
 * reading in lastMemoryInfo and sends only the fields that changed. The receiver sends the current
 * locale name each time the broadcast arrives.
 */
package com.norvavo.android.conditions.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.norvavo.android.device.DeviceUtils;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.util.Files;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SystemConditionWatcher {

    Context context;
    Handler handler;
    MemoryInfoProvider memoryInfoProvider;
    MemoryInfo lastMemoryInfo;

    public SystemConditionWatcher(Context context) {
        this.context = context;
        // The Handler binds to the constructing thread's Looper, so the memory poll runs on that
        // thread.
        this.handler = new Handler();
        this.memoryInfoProvider = new MemoryInfoProvider();
        this.lastMemoryInfo = new MemoryInfo();
    }

    public void hook() {
        handler.postDelayed(memoryChecker, 1000);
        if (DeviceUtils.supportsApiVersion(Build.VERSION_CODES.ECLAIR_MR1)) {
            context.registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    public void unhook() {
        com.norvavo.android.util.System.unregisterReceiverSafely(context, systemBroadcastReceiver);
        handler.removeCallbacks(memoryChecker);
    }

    private Runnable memoryChecker = new Runnable() {
        @Override
        public void run() {
            MemoryInfo newMemoryInfo = memoryInfoProvider.getMemoryInfo();
            JSONObject params = new JSONObject();
            // Values are compared as raw meminfo text. On the first run the empty defaults differ
            // from any non-empty reading, so both fields are sent.
            if (!lastMemoryInfo.free.equals(newMemoryInfo.free)) {
                JsonUtils.safePut(params, "free", newMemoryInfo.free);
            }

            if (!lastMemoryInfo.total.equals(newMemoryInfo.total)) {
                JsonUtils.safePut(params, "total", newMemoryInfo.total);
            }

            // Stored before deciding whether to send, so the next comparison is made against this
            // reading even when nothing was reported.
            lastMemoryInfo = newMemoryInfo;

            // Only the changed fields are wrapped as system.memory; an unchanged reading sends
            // nothing.
            if (params.length() != 0) {
                JSONObject memory = new JSONObject();
                JsonUtils.safePut(memory, "memory", params);
                JSONObject system = new JSONObject();
                JsonUtils.safePut(system, "system", memory);

                AbstractClient client = DaggerInjector.get().getAbstractClient();
                client.putCondition(system, ConditionFilters.Filter.SYSTEM);
            }
            // Reschedules itself every 30 seconds until unhook() removes the callback.
            handler.postDelayed(memoryChecker, 30000);
        }
    };


    static class MemoryInfo {
        /**
         * Empty defaults make the first poll differ from any non-empty reading.
         */
        public String total = "";
        public String free = "";
    }

    static class MemoryInfoProvider {
        public MemoryInfo getMemoryInfo() {
            File memFile = new File("/proc/meminfo");
            Map<String, String> mem = Files.readMap(memFile);

            MemoryInfo memoryInfo = new MemoryInfo();
            memoryInfo.total = mem.get("MemTotal");
            memoryInfo.free = mem.get("MemFree");
            return memoryInfo;
        }
    }

    BroadcastReceiver systemBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Sends the current default locale name, wrapped as system.locale.
            if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                JSONObject locale = new JSONObject();
                JsonUtils.safePut(locale, "locale", Locale.getDefault().getDisplayName());
                JSONObject system = new JSONObject();
                JsonUtils.safePut(system, "system", locale);
                AbstractClient client = DaggerInjector.get().getAbstractClient();
                client.putCondition(system, ConditionFilters.Filter.SYSTEM);
            }
        }
    };
}
