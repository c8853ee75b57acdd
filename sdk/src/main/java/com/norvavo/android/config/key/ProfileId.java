/*
 * Profile codes read from the fourth part of a version-1 application key. Unparsable or unmatched
 * text gives UNKNOWN.
 */
package com.norvavo.android.config.key;

public enum ProfileId {
    DEFAULT(0),
    SDK(1),
    BETA(2),
    UNKNOWN(-1);

    int value;

    ProfileId(int value) {
        this.value = value;
    }

    /**
     * For example, "2" gives BETA, while null or "x" gives UNKNOWN.
     */
    public static ProfileId fromString(String value) {
        try {
            int valueInt = Integer.parseInt(value);
            for (ProfileId profileId : ProfileId.values()) {
                if (profileId.value == valueInt) {
                    return profileId;
                }
            }
        } catch (NumberFormatException exc) {
            // do nothing
        }

        return UNKNOWN;
    }
}
