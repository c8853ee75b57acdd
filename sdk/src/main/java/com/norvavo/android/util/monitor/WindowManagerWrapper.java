/*
 * Finds app windows by reading the window manager's private fields through reflection, then counts
 * or searches the root views that contain an android.R.id.content view and are visible.
 * extractViewsFromWindow looks on the manager's class for a field named mGlobal or mWindowManager
 * and falls back to the manager itself. It then reads that object's mViews field. Both public
 * queries build on that list, and a missing field or denied access gives them an empty list.
 */
package com.norvavo.android.util.monitor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.norvavo.android.log.LibLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WindowManagerWrapper {

    WindowManager windowManager;

    public WindowManagerWrapper(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public int getVisibleActivitiesCount() {
        int counter = 0;
        List<View> viewList = extractViewsFromWindow();
        for (View view : viewList) {
            View rootView = view.findViewById(android.R.id.content);
            // Visibility is checked on the window's root view, not on the content view found
            // inside it.
            if (rootView != null && view.getVisibility() == View.VISIBLE) {
                counter++;
            }
        }
        return counter;
    }

    public Activity getCurrentActivityFromWindow() {
        List<View> viewList = extractViewsFromWindow();
        // Later entries in the list are checked first, so the last visible content window wins.
        for (int i = viewList.size() - 1; i >= 0; i--) {
            View view = viewList.get(i).findViewById(android.R.id.content);
            // Windows without a content view (popups, toasts) are skipped
            if (view != null && view.getVisibility() == View.VISIBLE) {
                Context theContext = view.getContext();
                // Each wrapper layer is peeled through getBaseContext until an Activity appears; a
                // context that is not a ContextWrapper ends the loop.
                while (theContext instanceof ContextWrapper) {
                    if (theContext instanceof Activity) {
                        LibLog.log("Activity = " + theContext);
                        return (Activity) theContext;
                    } else {
                        theContext = ((ContextWrapper) theContext).getBaseContext();
                    }
                }
                // Only the first visible content window found is examined, so if its context chain
                // holds no Activity, earlier windows are not tried.
                return null;
            }
        }
        return null;
    }

    public List<View> extractViewsFromWindow() {

        // Get the list of all open windows
        Field[] fields = windowManager.getClass().getDeclaredFields();
        Field globalField = null;
        try {
            for (Field field : fields) {
                // getDeclaredFields covers only fields declared on the runtime class itself, not
                // on its superclasses.
                if ("mGlobal".equals(field.getName())) {
                    globalField = windowManager.getClass().getDeclaredField("mGlobal");
                    break;
                } else if ("mWindowManager".equals(field.getName())) {
                    globalField = windowManager.getClass().getDeclaredField("mWindowManager");
                    break;
                }
            }
        } catch (NoSuchFieldException ex) {
            // mGlobal or mWindowManager does not exist, that's fine, we have
            // handled this
        }
        Object windowManagerListInstance;
        // No mGlobal Reference found, fall back to using windowManager
        if (globalField == null) {
            windowManagerListInstance = windowManager;
        } else {
            // We had mGlobal, make it accessible
            globalField.setAccessible(true);
            try {
                windowManagerListInstance = globalField.get(windowManager);
            } catch (IllegalAccessException ex) {
                return new ArrayList<View>();
            }
        }

        try {
            Field viewsField = windowManagerListInstance.getClass().getDeclaredField("mViews");

            // List of all Views in the application (includes the activity view, dialogs
            // android keyboard pop ups and the ActionBar for instance
            viewsField.setAccessible(true);
            // From SDK 19 onward mViews is read as a List; on older versions it is read as a View
            // array.
            if (Build.VERSION.SDK_INT > 18) {
                return (List<View>) viewsField.get(windowManagerListInstance);
            }
            View[] viewsArray = (View[]) viewsField.get(windowManagerListInstance);
            if (viewsArray == null) {
                return new ArrayList<View>();
            } else {
                // Arrays.asList gives a fixed-size list backed by the array it was read from.
                return Arrays.asList(viewsArray);
            }
        } catch (NoSuchFieldException ex) {
            return new ArrayList<View>();
        } catch (IllegalAccessException ex) {
            return new ArrayList<View>();
        }
    }

}
