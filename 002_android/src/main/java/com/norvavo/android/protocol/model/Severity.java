/*
 * Ranks severity from LOW to CRITICAL, with a numeric value and a lowercase name, and parses
 * either form with LOW as the fallback.
 */
package com.norvavo.android.protocol.model;

import android.text.TextUtils;

public enum Severity {

    LOW(0, "low"),
    MEDIUM(1, "medium"),
    HIGH(2, "high"),
    CRITICAL(3, "critical");

    private int value;
    private String valueStr;

    Severity(int value, String name) {
        this.value = value;
        this.valueStr = name;
    }

    public int getValue() {
        return value;
    }

    public String getValueStr() {
        return valueStr;
    }

    /**
     * Matches names ignoring case, so "High" gives HIGH; empty, null or unknown text gives LOW.
     */
    public static Severity fromString(String value) {
        if (TextUtils.isEmpty(value)) {
            return LOW;
        } else {
            for (Severity severity : values()) {
                if (value.equalsIgnoreCase(severity.getValueStr())) {
                    return severity;
                }
            }
        }
        return LOW;
    }

    public static Severity fromInt(int value) {
        if (value < 0) {
            return LOW;
        }

        if (value >= values().length) {
            return LOW;
        }
        // Indexes values() by position, which matches the value field because the constants are
        // declared 0 to 3 in order. fromInt(2) gives HIGH, and fromInt(4) gives LOW.
        return values()[value];
    }

    public static Severity getDefault() {
        return LOW;
    }
}
