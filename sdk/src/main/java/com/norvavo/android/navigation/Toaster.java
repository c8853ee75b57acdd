/*
 * Shows short toasts from either a ready string or a string resource id, fetching the injector's
 * context on each call rather than storing one.
 */
package com.norvavo.android.navigation;

import android.content.Context;
import android.widget.Toast;

import com.norvavo.android.inject.DaggerInjector;

public class Toaster {
    public void show(String message) {
        final Context context = DaggerInjector.get().getContext();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void show(int resId) {
        final Context context = DaggerInjector.get().getContext();
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

}
