/*
 * Forwards activity launches to the platform start calls or to the ProblemActivity and
 * FeedbackActivity starters, so callers start screens through one object.
 */
package com.norvavo.android.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvavo.android.ui.FeedbackActivity;
import com.norvavo.android.ui.ProblemActivity;

public class ActivityController {
    /**
     * The request code comes back with the result in the activity's onActivityResult.
     */
    public void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public void startProblemActivity(Context context) {
        ProblemActivity.start(context);
    }

    public void startFeedbackActivity(Context context) {
        FeedbackActivity.start(context);
    }
}
