/*
 * Resolves a color resource id to its value using the context obtained from the injector.
 */
package com.norvavo.android.navigation;

import android.content.Context;

import com.norvavo.android.inject.DaggerInjector;

public class ColorResource {
    public int getColor(int resource) {
        final Context context = DaggerInjector.get().getContext();
        return context.getResources().getColor(resource);
    }
}
