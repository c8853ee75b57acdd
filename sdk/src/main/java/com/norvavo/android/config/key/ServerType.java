/*
 * Server kinds read from the third part of a version-1 application key; fromString maps integer
 * text to a constant.
 */
package com.norvavo.android.config.key;

public enum ServerType {
    SAAS(0),
    ON_PREMISE(1),
    UNKNOWN(-1);

    int value;

    ServerType(int value) {
        this.value = value;
    }

    /**
     * Null, non-integer text, or any number other than 0 or 1 returns UNKNOWN.
     */
    public static ServerType fromString(String value) {
        try {
            int valueInt = Integer.parseInt(value);
            for (ServerType serverType : ServerType.values()) {
                if (serverType.value == valueInt) {
                    return serverType;
                }
            }
        } catch (NumberFormatException exc) {
            // do nothing;
        }

        return UNKNOWN;
    }
}
