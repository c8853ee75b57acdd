/*
 * Formats a string resource with one argument, using the context obtained from the injector.
 */
package com.norvavo.android.navigation;

import android.content.Context;

import com.norvavo.android.inject.DaggerInjector;

class StringResource {
    public String getString(int resId, Object inject) {
        final Context context = DaggerInjector.get().getContext();
        return context.getString(resId, inject);
    }
}
