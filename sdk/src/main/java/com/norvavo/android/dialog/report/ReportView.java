package com.norvavo.android.dialog.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norvavo.android.R;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.report.ReportInterface;

import javax.inject.Inject;

/**
 * The bug and feedback choices of the report dialog. Choosing one opens a new report: the model
 * gets a fresh issue id, which marks the report as open until it is sent or discarded, and
 * ReportInterface takes the screenshot.
 */
public class ReportView extends RelativeLayout {

    @Inject
    ReportInterface reportInterface;
    @Inject
    ApiResponseCache apiResponseCache;
    @Inject
    Configuration configuration;

    public ReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            DaggerInjector.get().inject(this);
        }
        LayoutInflater.from(context).inflate(R.layout.applause_report, this, true);
    }

    public void reportBug() {
        DaggerInjector.get().getBug().generateIssueId();
        reportInterface.reportBug();
    }

    public void reportFeedback() {
        DaggerInjector.get().getFeedback().generateIssueId();
        reportInterface.reportFeedback();
    }
}
