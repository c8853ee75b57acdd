package com.norvavo.android.logic;

import android.content.Context;

import com.norvavo.android.ui.ProblemActivity;

/**
 * This class starts the problem screen once a screen shot has been taken.
 * 
 */
class ProblemScreenShotCallback implements ScreenShotCallback {

	private static final String TAG = ProblemScreenShotCallback.class.getSimpleName();
	private Context context;

	/**
	 * Create new ProblemScreenShotCallback object
	 */
	public ProblemScreenShotCallback(Context context) {
		this.context = context;
	}

	/**
	 * Called when screen shot has been taken and starts ProblemActivity.
	 * 
	 * @param path
	 *            - path of created image
	 */
	@Override
	public void screenShotTaken(String path) {
		// The screenshot path is not passed on; the activity is started with the stored context
		// only.
		ProblemActivity.start(context);
	}

}
