/*
 * Resolves the activity classes to launch for the feedback, problem and screenshot editor screens
 * by checking the host app's manifest. findClass scans the activities declared for the context's
 * package and returns the searched class when it is declared in the application's own process. A
 * declaration in another process is logged and the scan goes on. If nothing matches or the package
 * lookup fails, the fallback class is returned.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.sketch.ScreenshotEditorActivity;

public class ActivityWrapper {

    public static Class<FeedbackActivity> getFeedbackActivityClass(Context context) {
        return findFeedbackClass(context);
    }

    public static Class<ProblemActivity> getProblemActivityClass(Context context) {
        return findProblemClass(context);
    }

    /**
     * Uses the injector's context instead of one supplied by the caller.
     */
    public static Class<ScreenshotEditorActivity> getScreenshotEditorActivityClass() {
        return findScreenshotHelperClass(DaggerInjector.get().getContext());
    }

    static Class findClass(Context context, Class classToSearch, Class fallbackClass) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            for (ActivityInfo activity : packageInfo.activities) {
                String name = activity.name;
                if (name.equals(classToSearch.getName())) {
                    // Compares against the application's process name, so an activity declared
                    // with its own process is not accepted.
                    if (context.getApplicationInfo().processName.equals(activity.processName)) {
                        return classToSearch;
                    } else {
                        LibLog.d("APPLAUSE", String.format(
                                "Activity %s declares android:process value. Please remove it.", name));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when no declaration matched or the package info could not be loaded.
        return fallbackClass;
    }

    /**
     * The SDK's own activity; the manifest check only logs one declared in another process.
     */
    static Class findProblemClass(Context context) {
        return findClass(context,
                ProblemActivity.class,
                ProblemActivity.class);
    }

    /**
     * Like the other finders, this passes the same class as search target and fallback, so the
     * returned class is the same either way.
     */
    static Class findFeedbackClass(Context context) {
        return findClass(context,
                FeedbackActivity.class,
                FeedbackActivity.class);
    }

    static Class findScreenshotHelperClass(Context context) {
        return findClass(context,
                ScreenshotEditorActivity.class,
                ScreenshotEditorActivity.class);
    }
}
