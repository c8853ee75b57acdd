package com.norvavo.android.report;

/**
 * Starts a bug or a feedback report.
 */
public interface ReportInterface {

    void reportBug();

    void reportFeedback();
}
