/*
 * Report chooser dialog built from its layout. Each time show runs, it links the settings view
 * back to this dialog and sets click listeners on the bug and feedback buttons. Each button closes
 * the dialog and then starts its report through the ReportView found when the dialog is built. The
 * Back key also closes the dialog.
 */
package com.norvavo.android.dialog.report;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.norvavo.android.R;
import com.norvavo.android.dialog.ApplauseDialog;

/**
 * The bug/feedback chooser (ReportView, which starts the report through ReportInterface) above the
 * settings (SettingsView). NavigationCenter switches shake off while any dialog shows.
 */
public class ReportDialog extends ApplauseDialog {

    /**
     * Looked up once in the constructor, after the superclass has set the layout, and used by both
     * button listeners.
     */
    private final ReportView reportView;

    public ReportDialog(Context context) {
        super(context, R.layout.applause_report_dialog);
        reportView = (ReportView) findViewById(R.id.applause_report_view);
    }

    @Override
    public void show() {
        // Wiring happens after super.show() on every show. Setting a listener again replaces the
        // earlier one, so repeated shows do not stack handlers.
        super.show();
        ((SettingsView) findViewById(R.id.applause_settings_view)).setDialog(this);
        findViewById(R.id.applause_report_dialog_bug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the report starts, so the chooser is already
                // closing when reportBug runs.
                dismiss();
                reportView.reportBug();
            }
        });

        findViewById(R.id.applause_report_dialog_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                reportView.reportFeedback();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Dismisses on every Back key event, both press and release, and the event still passes on
        // to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }
}
