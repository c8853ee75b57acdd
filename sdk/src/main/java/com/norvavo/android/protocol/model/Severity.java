/*
 * Maps bug-report severities to a numeric value, a lowercase name and Android resources for the
 * label, seekbar background, seekbar thumb and text colour. fromString and fromInt resolve input
 * to a constant and fall back to LOW for empty, unknown or out-of-range input. The drawable and
 * colour getters look up resources through the injector on each call.
 */
package com.norvavo.android.protocol.model;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;

public enum Severity {

    /**
     * The numeric value in each constant equals its ordinal, which fromInt relies on when indexing
     * values().
     */
    LOW (0, "low",      R.string.applause_severity_low,         R.drawable.applause_report_seekbar_low,         R.drawable.applause_report_seekbar_thumb_low,       R.color.applause_report_severity_low),
    MEDIUM (1, "medium",R.string.applause_severity_medium,      R.drawable.applause_report_seekbar_medium,      R.drawable.applause_report_seekbar_thumb_medium,    R.color.applause_report_severity_medium),
    HIGH (2, "high",    R.string.applause_severity_high,        R.drawable.applause_report_seekbar_high,        R.drawable.applause_report_seekbar_thumb_high,      R.color.applause_report_severity_high),
    CRITICAL (3, "critical",R.string.applause_severity_critical,R.drawable.applause_report_seekbar_critical,    R.drawable.applause_report_seekbar_thumb_critical,  R.color.applause_report_severity_critical);

    private int value;
    private String valueStr;
    private int labelRes;
    private int backgroundDrawable;
    private int thumbDrawable;
    private int textColor;


    Severity(int value, String valueStr, int labelRes, int backgroundDrawable, int thumbDrawable, int textColor) {
        this.value = value;
        this.valueStr = valueStr;
        this.labelRes = labelRes;
        this.backgroundDrawable = backgroundDrawable;
        this.thumbDrawable = thumbDrawable;
        this.textColor = textColor;
    }

    public int getValue() {
        return value;
    }

    public String getValueStr() {
        return valueStr;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /**
     * Obtain severity object using the string name as the identifier.
     *
     * @param value severity string
     * @return Severity object
     */
    public static Severity fromString(String value) {
        // Matching is case-insensitive, so "High" gives HIGH; null, empty or unmatched text gives
        // LOW.
        if(TextUtils.isEmpty(value)) {
            return getDefault();
        }

        for(Severity sev : Severity.values()) {
            if(value.equalsIgnoreCase(sev.getValueStr())) {
                return sev;
            }
        }
        return getDefault();
    }

    /**
     * Obtain severity object using the int as the identifier.
     *
     * @param value severity
     * @return Severity object
     */
    public static Severity fromInt(int value) {
        // Both bounds fall back to LOW instead of throwing: fromInt(2) gives HIGH, while
        // fromInt(4) or fromInt(-1) gives LOW.
        if(value < 0) {
            return getDefault();
        }
        if(value >= Severity.values().length) {
            return getDefault();
        }
        return Severity.values()[value];
    }

    public static Severity getDefault() {
        return LOW;
    }

    @SuppressWarnings("deprecation")
    public Drawable getProgressDrawable() {
        Resources resources = DaggerInjector.get().getResources();
        return resources.getDrawable(backgroundDrawable);
    }

    @SuppressWarnings("deprecation")
    public Drawable getThumbDrawable() {
        Resources resources = DaggerInjector.get().getResources();
        return resources.getDrawable(thumbDrawable);
    }

    @SuppressWarnings("deprecation")
    public int getTextColor() {
        Resources resources = DaggerInjector.get().getResources();
        return resources.getColor(textColor);
    }

}
