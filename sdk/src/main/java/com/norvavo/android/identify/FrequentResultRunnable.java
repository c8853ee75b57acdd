/*
 * Reacts on the UI side to an identify response. It may show the app-disabled dialog and stop, may
 * show an update, and otherwise ends by showing the tutorial dialog if needed. setResponse must be
 * called before run, since run reads the response without a null check.
 */
package com.norvavo.android.identify;

import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.executors.UiRunnable;
import com.norvavo.android.logic.IdentifyResult;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.model.Permission;

import javax.inject.Inject;

class FrequentResultRunnable implements UiRunnable {

    NavigationCenter navigationCenter;
    IdentifyResponse identifyResponse;

    @Inject
    FrequentResultRunnable(NavigationCenter navigationCenter) {
        this.navigationCenter = navigationCenter;
    }

    @Override
    public void run() {

        // Only OK and OFFLINE results continue; any other result stops here.
        if  (!(identifyResponse.getResult() == IdentifyResult.OK || identifyResponse.getResult() == IdentifyResult.OFFLINE)) {
            // идентификация не прошла
            navigationCenter.showAppDisabledDialog();
            return;
        }

        if (identifyResponse.getBootstrap().permission == Permission.NONE) {

            // у приложения нет прав
            navigationCenter.showAppDisabledDialog();
            return;

        }

        // есть обновление - показать его
        if (identifyResponse.getBootstrap().getUpdate().hasUpdate()) {
            // An available update does not stop the flow, and the tutorial check still runs
            // afterwards.
            navigationCenter.showUpdateIfNeeded();
        }

        TutorialDialog tutorialDialog = Injector.get().getTutorialDialog();
        tutorialDialog.showIfNeeded();

    }

    public void setResponse( IdentifyResponse response) {
        identifyResponse = response;
    }
}
