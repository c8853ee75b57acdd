package com.norvavo.android.survey;

/**
 * Stored by name() in the survey database. NEW surveys wait to be shown; an answered survey is
 * READY_TO_SEND, a declined one DECLINED, and both become SENT once the server has them.
 */
public enum SurveyState {
    NEW,
    READY_TO_SEND,
    DECLINED,
    SENT
}
