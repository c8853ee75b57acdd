/*
 * Drives login for the client and finishes session setup. scheduleLogin logs permission checks,
 * may show a toast, makes sure a notifier exists and then starts identification on a background
 * thread. When the active session can log, finalizeLogin picks a test cycle and hooks the
 * bootstrap's condition filters before it delegates to the superclass. finish and reportCrash
 * clear notifications, but only if a notifier was created.
 */
package com.norvavo.android.logic;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;

import java.io.File;
import java.util.List;

public class QaClient extends AbstractClient {

    private static final String TAG = "ApplauseClient";

    /**
     * Bound to the main looper, so the test cycle dialog is always built on the UI thread,
     * whatever thread finalizeLogin runs on.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays null until createNotifier runs, which is why finish and reportCrash check it before
     * use.
     */
    Notifier notifier;

    /**
     * Lazy and idempotent: later calls keep the first notifier taken from the injector.
     */
    public void createNotifier(){
        if(notifier == null){
            notifier = DaggerInjector.get().getNotifier();
        }
    }

    @Override public void scheduleLogin(String licenseKey, Version appVersion){
        // The handler's constructor injects its own fields, so a plain new is enough here.
        QaIdentifyHandler identifyHandler = new QaIdentifyHandler();

        ManifestProvider provider = DaggerInjector.get().getManifestProvider();
        // The internet permission check only logs; login goes on either way.
        if(!provider.hasPermission(Manifest.permission.INTERNET)) {
            LibLog.d(TAG, "Application has NO INTERNET PERMISSION");
        } else {
            LibLog.d(TAG, "Application has internet permission");
        }
        // On API level 22 and above, a missing SYSTEM_ALERT_WINDOW permission shows a long toast
        // but does not stop login; on older levels only a log line is written.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (provider.hasPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                LibLog.d(TAG, "Android 5.1 with SYSTEM_ALERT_WINDOW Permission");
            } else {
                LibLog.d(TAG, "Android 5.1 with NO SYSTEM_ALERT_WINDOW Permission");
                Toast.makeText(context, R.string.applause_missing_permission, Toast.LENGTH_LONG).show();
            }
        }else{
            LibLog.d(TAG, "Starting pre 5.1 Android");
        }

        // The notifier is created before the identify thread is started.
        createNotifier();
        identifyHandler.identify();
    }

    @Override public void finalizeLogin(final List<TestCycle> testCycles){
        if(activeSession.canLog()){
            if(configuration.withUTest){
                // No cycles only logs a warning. Exactly one cycle is stored in the session info
                // and persisted. Two or more are left to the user in a dialog.
                if(testCycles.isEmpty()){
                    LibLog.w(TAG, "No test cycles were found for this application.");
                }else if(testCycles.size() == 1){
                    AbstractClient client = DaggerInjector.get().getAbstractClient();
                    // Storage comes from the injected client's session, while the session info
                    // written is this client's activeSession's.
                    Storage storage = client.getActiveSession().getStorage();
                    activeSession.getSessionInfo().setTestCycle(testCycles.get(0));
                    storage.updateSessionInfo(activeSession.getSessionInfo());
                    LibLog.w(TAG, "Test cycle was selected automatically.");
                }else{
                    // testCycles is final so that the posted runnable can capture it.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            TestCycleDialog tcd = new TestCycleDialog(QaClient.this.context, testCycles);
                            tcd.show();
                        }
                    });
                }
            }

            // Each link of the configuration chain is null-checked, so a missing configuration or
            // filter list skips hooking instead of throwing.
            if(conditionWatcher != null && activeSession.getSessionInfo().getBootstrap().getConfiguration() != null && activeSession.getSessionInfo().getBootstrap().getConfiguration().getConditionFilter() != null) {
                for (ConditionFilters.Filter cf : activeSession.getSessionInfo().getBootstrap().getConfiguration().getConditionFilter()) {
                    conditionWatcher.hook(cf);
                }
            }
        }
        // Runs whether or not the session can log.
        super.finalizeLogin(testCycles);
    }

    @Override public File[] getSessionsToUpload(){
        return Storage.listCurrentSessions(context);
    }

    @Override
    public synchronized void finish() {
        LibLog.v(TAG, "Finishing work for Applause client");
        // Notifications are cleared before the superclass finishes.
        if (null != notifier){
            notifier.clearNotifications();
        }
        super.finish();
    }

    @Override
    public void reportCrash(Throwable ex) {
        // The crash is reported through the superclass before notifications are cleared.
        super.reportCrash(ex);
        if (null != notifier){
            notifier.clearNotifications();
        }
    }

}
