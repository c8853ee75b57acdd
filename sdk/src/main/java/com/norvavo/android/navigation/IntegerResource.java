/*
 * Resolves an integer resource id through the injector's context, returning the value boxed as an
 * Integer.
 */
package com.norvavo.android.navigation;

import android.content.Context;

import com.norvavo.android.inject.DaggerInjector;

public class IntegerResource {
    public Integer getInteger(int resId) {
        final Context context = DaggerInjector.get().getContext();
        return context.getResources().getInteger(resId);
    }
}
