package com.norvavo.android.dialog;

import android.content.Context;
import android.view.View;

import com.norvavo.android.R;

import javax.inject.Inject;

/**
 * A dialog shown for a disabled build. It can't be dismissed; its only button kills the app.
 */
public class DisableAppDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Built through DisableAppDialog$$Factory.
     */
    @Inject
    public DisableAppDialog(Context context) {
        super(context);

        setTitleText(R.string.applause_disabled_build_title);
        setBodyText(R.string.applause_disabled_build_body);
        setPositiveButton(R.string.applause_disabled_build_kill_button, this);

        // With both dismissals off, the kill button is the only way out.
        setDismissOnBack(false);
        setDismissOnClickOutside(false);
    }

    /**
     * The positive button click handler. Kill the application's process and exit the app.
     * @param v Not used here.
     */
    @Override
    public void onClick(View v) {
        // Ends the process at once, and no dismiss listener runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
