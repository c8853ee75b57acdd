/*
 * Reacts to each reported screenshot by starting the feedback screen with the context that was
 * passed in at construction.
 */
package com.norvavo.android.logic;

import android.content.Context;

import com.norvavo.android.ui.FeedbackActivity;

class FeedbackScreenShotCallback implements ScreenShotCallback {

    private Context context;

    public FeedbackScreenShotCallback(Context context) {
        this.context = context;
    }

    @Override
    public void screenShotTaken(String screenShotPath) {
        FeedbackActivity.start(context);
    }
}
