/*
 * Groups dialog creation, showing, dismissal and cancelability behind one object. Dialogs are
 * built with the applause_dialog style, and fragments are shown under a fixed tag.
 */
package com.norvavo.android.ui.controller;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;

import com.norvavo.android.R;
import com.norvavo.android.dialog.ApplauseDialog;

public class DialogController {
    public Dialog buildNewDialog(Activity activity) {
        return new Dialog(activity, R.style.applause_dialog);
    }

    public void show(DialogFragment dialogFragment, FragmentManager fragmentManager) {
        // Every fragment shown through here shares this one tag.
        dialogFragment.show(fragmentManager, "applause_dialog");
    }

    public void dismiss(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }

    public void dismiss(ApplauseDialog applauseDialog) {
        applauseDialog.dismiss();
    }

    public void setCancelable(DialogFragment dialogFragment, boolean cancelable) {
        dialogFragment.setCancelable(cancelable);
    }
}
