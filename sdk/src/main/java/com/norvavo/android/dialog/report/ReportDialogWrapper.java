package com.norvavo.android.dialog.report;

import android.content.Context;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.report.ReportInterface;

import javax.inject.Inject;

/**
 * What a shake opens. A report still open (its model has an issue id, e.g. after "shake for the
 * next screenshot") gets the next screenshot; otherwise the report dialog asks for bug or feedback.
 */
public class ReportDialogWrapper {

    @Inject
    BugModel bug;
    @Inject
    FeedbackModel feedback;
    @Inject
    ReportInterface reportInterface;

    public ReportDialogWrapper(Context context) {
        DaggerInjector.get().inject(this);
    }

    public void show() {
        if (!bug.isEmpty()) {
            reportInterface.reportBug();
        } else if (!feedback.isEmpty()) {
            reportInterface.reportFeedback();
        } else {
            DaggerInjector.get().getReportDialog().show();
        }
    }
}
