/*
 * Answers whether the calling process or this app holds a named Android permission, using the
 * Context given at construction.
 */
package com.norvavo.android.conditions;

import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Inject;

public class ManifestProvider {
    Context context;

    /**
     * ManifestProvider$$Factory calls this constructor with the Context taken from its provider.
     */
    @Inject
    public ManifestProvider(Context context) {
        this.context = context;
    }

    public boolean hasPermission(String permission) {
        // Anything but PERMISSION_GRANTED, including an unknown permission name, gives false.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
