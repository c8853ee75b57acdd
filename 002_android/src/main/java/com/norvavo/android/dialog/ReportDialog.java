package com.norvavo.android.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.norvavo.android.R;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.logic.QaClient;
import com.norvavo.android.util.ShakeDetector;

public class ReportDialog extends ApplauseDialog {

    private final ShakeDetector shakeDetector;
    private QaClient qaClient;

    public ReportDialog(Context context, QaClient qaClient) {
        super(context, R.layout.applause_report);
        this.qaClient = qaClient;
        shakeDetector = AppInjector.getInstance(ShakeDetector.class);
    }

    @Override
    public void show() {
        super.show();
        shakeDetector.disable();
        findViewById(R.id.applause_report_dialog_bug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                qaClient.reportProblem();
            }
        });

        findViewById(R.id.applause_report_dialog_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                qaClient.sendFeedback(null);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shakeDetector.enable();
    }
}
