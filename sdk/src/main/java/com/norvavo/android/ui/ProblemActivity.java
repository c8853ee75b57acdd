/*
 * A report screen for filing a bug, which gives ReportActivity its layout, title and theme and
 * checks the form before dispatch. onCreate finishes at once if the injector is not ready;
 * otherwise it injects the bug model. sendReport accepts only a title with some non-whitespace
 * text. It then removes empty steps, stores a clone of the bug in the session, clears the report
 * and finishes.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.BugModel;

import javax.inject.Inject;

public class ProblemActivity extends ReportActivity {

    public static void start(Context context) {
        startActivity(context, ActivityWrapper.getProblemActivityClass(context));
    }

    @Inject
    BugModel bug;

    @Override
    int getLayoutId() {
        return R.layout.applause_problem_new;
    }

    @Override
    int getTitleId() {
        return R.string.applause_problem_header_title;
    }

    @Override
    int getThemeId() {
        return R.style.applause_problem_theme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before injection leaves bug null, and the return keeps the rest of onCreate
        // from using it.
        if (!DaggerInjector.isReady()) {
            finish();
            return;
        }
        DaggerInjector.get().inject(this);
    }

    @Override
    void sendReport() {
        // A title of "  " passes the isEmpty check but trims to length 0, so it is rejected like
        // an empty title and the toast is shown.
        boolean hasBugTitle = !TextUtils.isEmpty(bug.getTitle()) && bug.getTitle().trim().length() != 0;
        if (hasBugTitle) {
            bug.cleanupEmptyActionsPerformed();
            DaggerInjector.get().getSession().put((BugModel) bug.clone());
            LibLog.log("Bug dispatched " + bug.getIssueId());
            clearReport();
            finish();
        } else {
            Toast.makeText(this, R.string.applause_problem_toast_no_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public AbstractAttachmentModel getModel() {
        return DaggerInjector.get().getBug();
    }
}
