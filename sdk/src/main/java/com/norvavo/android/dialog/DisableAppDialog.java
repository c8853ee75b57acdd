/*
 * Blocking alert for a disabled build. It sets the title, a body naming the current app version
 * and a single kill button, and both that button and cancelling the dialog end the process. No
 * left-button text is set, so showIfSet does not make that button visible.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;

public class DisableAppDialog extends AlertDialog implements View.OnClickListener {

    public DisableAppDialog(Context context) {
        super(context);
    }

    @Override
    public void onCancelled() {
        killApp();
    }

    @Override
    public void onClick(View v) {
        killApp();
    }

    @Override
    public void setupTitle(TextView titleView) {
        super.setupTitle(titleView);
        titleView.setText(R.string.applause_disabled_build_title);
    }

    @Override
    public void setupBody(TextView bodyView) {
        super.setupBody(bodyView);
        bodyView.setText(context.getString(R.string.applause_disabled_build_body, DaggerInjector.get().getAppInfo().getVersion().toString()));
    }

    @Override
    public void setupRightButton(Button rightButton) {
        super.setupRightButton(rightButton);
        rightButton.setText(R.string.applause_disabled_build_kill_button);
        rightButton.setTextColor(getNegativeColor());
        rightButton.setOnClickListener(this);
    }

    void killApp() {
        // killProcess on this app's own pid ends its process, so the app stops as soon as the
        // dialog is dismissed either way.
        Process.killProcess(Process.myPid());
    }
}
