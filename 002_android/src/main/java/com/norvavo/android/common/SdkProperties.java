package com.norvavo.android.common;

import android.content.Context;

import com.norvavo.android.R;

/**
 * Houses access to library properties such as versionNumber and versionName
 */
public class SdkProperties {
    Context context;

    public SdkProperties(Context context) {
        this.context = context;
    }

    /**
     * Gets the library version number.
     * The version string comes from R.string.applause_library_version
     *
     * @return the library version number
     */
    public int getVersionNumber() {
        // Drops dots and the -SNAPSHOT and -RC suffixes, so "1.2.3" gives 123 and "2.0-SNAPSHOT"
        // gives 20.
        return parseVersion(context.getString(R.string.applause_library_version));
    }

    /**
     * Gets the library version name.
     * The version string comes from R.string.applause_library_version
     *
     * @return the library version name
     */
    public String getVersionName() {
        return getVersionName(context.getString(R.string.applause_library_version));
    }

    /**
     * Gets the library variant.
     *
     * @return the library variant
     */
    public String getVariant() {
        return context.getString(R.string.applause_default_variant);
    }

    int parseVersion(String version) {
        // Any other non-digit left in the string makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(version.replace(".", "").replace("-SNAPSHOT", "").replace("-RC", ""));
    }

    String getVersionName(String version) {
        // The raw version string is passed as a format argument to the library name resource.
        return context.getString(R.string.applause_library_name, version);
    }
}
