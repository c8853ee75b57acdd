/*
 * Maps a permission string to FULL, DONT_LOG or NONE, ignoring case; null or unrecognized values
 * give NONE.
 */
package com.norvavo.android.protocol.model;

public enum Permission {
    FULL, DONT_LOG, NONE;

    public static Permission fromString(String value) {
        if (value != null) {
            for (Permission b : Permission.values()) {
                if (value.equalsIgnoreCase(b.name())) {
                    return b;
                }
            }
        }
        return NONE;
    }
}
