/*
 * Decides which test cycle the session reports against when identify or login events arrive from
 * the plugin base. A failed identify opens the test-cycle dialog with no list. A finished login
 * checks the returned cycles: if there are none, it only logs; if there is one, it stores that
 * cycle through the database interface without asking; if there are several, it hands them to the
 * dialog so the user can choose.
 */
package com.norvavo.android.testcycle;

import com.norvavo.android.Plugin;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.navigation.Logger;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.session.TestCycle;

import java.util.List;

public class TestCyclePlugin extends Plugin.SimplePluginImpl {
    Logger logger = new Logger();

    @Override
    public void onIdentifyFailed() {
        TestCycleDialog testCycleDialog = DaggerInjector.get().getTestCycleDialog();
        testCycleDialog.show(null);
    }

    @Override
    public void onLoginFinished(LoginResponse loginResponse) {
        List<TestCycle> testCycles = loginResponse.testCycles;
        // The list is read without a null check, so the login response must carry a list, even an
        // empty one; for example, a list [A] skips the dialog, while [A, B] always reaches it.
        if (testCycles.isEmpty()) {
            logger.log("No test cycles were found for this application.");
        } else if (testCycles.size() == 1) {
            DaggerInjector.get().getDbInterface().updateTestCycle(testCycles.get(0));
            logger.log("Test cycle was selected automatically.");
        } else {
            TestCycleDialog testCycleDialog = DaggerInjector.get().getTestCycleDialog();
            testCycleDialog.show(testCycles);
        }
    }
}
