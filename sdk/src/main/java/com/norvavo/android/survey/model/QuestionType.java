/*
 * Maps each question kind to the string used in JSON, and getByName resolves a string back to its
 * constant.
 */
package com.norvavo.android.survey.model;

public enum QuestionType {
    SINGLE_SELECTION("single_selection"),
    INPUT("input"),
    MULTIPLE_SELECTION("multiple_selection"),
    SLIDER("slider"),
    UNKNOWN("unknown");

    String type;

    QuestionType(String name) {
        this.type = name;
    }

    public String getType() {
        return type;
    }

    /**
     * Scans the constants for an exact, case-sensitive match; null or an unmatched name falls back
     * to UNKNOWN.
     */
    public static QuestionType getByName(String name) {
        for(QuestionType qt : QuestionType.values()) {
            if(qt.type.equals(name)) {
                return qt;
            }
        }
        return UNKNOWN;
    }
}
