/*
 * Permission level from the bootstrap, parsed case-insensitively by constant name. Null or
 * unrecognised text maps to NONE, and only FULL allows shaking, reporting and logging.
 */
package com.norvavo.android.protocol.model;

public enum Permission {
    FULL, DONT_LOG, NONE;

    public static Permission fromString(String value) {
        if(value != null) {
            for(Permission permission: values()) {
                if(value.equalsIgnoreCase(permission.name())) {
                    return permission;
                }
            }
        }
        return NONE;
    }

    public boolean canShake() {
        return this == FULL;
    }

    public boolean canReport() {
        return this == FULL;
    }

    public boolean canLog() {
        return this == FULL;
    }
}
