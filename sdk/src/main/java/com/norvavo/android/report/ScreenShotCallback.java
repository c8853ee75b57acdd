/*
 * Receives the file path of a taken screenshot; NULL is a shared callback that ignores it.
 */
package com.norvavo.android.report;

public interface ScreenShotCallback {
    void screenShotTaken(String screenShotPath);

    public static final ScreenShotCallback NULL = new ScreenShotCallback() {

        @Override
        public void screenShotTaken(String screenShotPath) {
        }

    };

}
