/*
 * Reads the library version from string resources and derives a number and a display name from it.
 */
package com.norvavo.android.common;

import android.content.Context;

import com.norvavo.android.R;

public class SdkProperties {
    Context context;

    public SdkProperties(Context context) {
        this.context = context;
    }

    public int getVersionNumber() {
        return parseVersion(getRawVersion());
    }

    public String getRawVersion() {
        return context.getString(R.string.applause_library_version);
    }

    public String getVersionName() {
        return getVersionName(getRawVersion());
    }

    int parseVersion(String version) {
        // Strips dots and the -SNAPSHOT and -RC suffixes before parsing, so "1.2.3-SNAPSHOT" gives
        // 123; any other leftover text makes parseInt throw NumberFormatException.
        return Integer.parseInt(version.replace(".", "")
                .replace("-SNAPSHOT", "")
                .replace("-RC", ""));
    }

    String getVersionName(String version) {
        return context.getString(R.string.applause_library_name, version);
    }

    @Override
    public String toString() {
        return String.format("%s (%d)", getRawVersion(), getVersionNumber());
    }
}
