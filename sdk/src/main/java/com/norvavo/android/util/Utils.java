/*
 * Static helpers for the host app and its views: the app label, icon and version from the
 * PackageManager, quiet receiver unregistering, a recursive search of a view tree by class, and a
 * debug-log switch read from a system property. Each helper turns a lookup failure into a fallback
 * value instead of an exception.
 */
package com.norvavo.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.model.Version;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class Utils {

    /**
     * Private so the class is never instantiated.
     */
    private Utils() {

    }

    public static String getApplicationName(Context context) {
        String packageName = context.getPackageName();
        PackageManager pm = DaggerInjector.get().getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(ai));

        } catch (final PackageManager.NameNotFoundException e) {
            // If the package is not found, the package name stands in for the label.
            return packageName;
        }
    }

    public static int getApplicationIconId(Context context) {
        PackageManager pm = DaggerInjector.get().getPackageManager();
        int ret = android.R.mipmap.sym_def_app_icon;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            // The default system icon is kept unless the app declares an icon resource, whose id
            // is non-zero.
            if (ai.icon > 0) ret = ai.icon;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default icon
        }

        return ret;
    }

    public static Version getApplicationVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing versionName is built from the code, so code 12 with no name gives "v12".
            // This uses the context's own PackageManager, not the injected one.
            return new Version(pi.versionCode, pi.versionName != null ? pi.versionName : "v" + Integer.toString(pi.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives version 0 named "(Unknown)".
            return new Version(0, "(Unknown)");
        }
    }

    public static void unregisterReceiverSafely(final Context context, BroadcastReceiver br) {
        if (context == null || br == null) {
            return;
        }

        try {
            // Exceptions are swallowed, including the IllegalArgumentException Android throws for
            // a receiver that is not registered.
            context.unregisterReceiver(br);
        } catch (Exception e) {
            //ignore
        }
    }

    public static List<View> findViewsByClass(final View view, final Class<?> viewClass) {
        List<View> res = new ArrayList<>();
        if (view == null || viewClass == null) {
            return res;
        }
        // Only leaf views can match: a ViewGroup is searched but never added itself, even if it is
        // an instance of viewClass. Results come back in depth-first child order.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                res.addAll(findViewsByClass(vg.getChildAt(i), viewClass));
            }
        } else {
            if (viewClass.isInstance(view)) {
                res.add(view);
            }
        }
        return res;
    }

    public static boolean isDebugLogEnabled() {
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection.
            // Logging is on only when the "debug.sdk.log" property is exactly "1", and any
            // reflection failure means off.
            Class getSysProp = Class.forName("android.os.SystemProperties");
            Method method = getSysProp.getDeclaredMethod("get", String.class);
            String prop = (String) method.invoke(null, "debug.sdk.log");
            return prop != null && prop.equals("1");
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignone) {
            return false;
        }

    }

}
