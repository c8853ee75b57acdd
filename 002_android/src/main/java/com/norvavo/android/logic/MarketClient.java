/*
 * A client variant that always logs in with the anonymous account, ignoring the key and version
 * passed to scheduleLogin. After login, it hooks each configured condition filter except location,
 * but only if the session can log and a configuration with a filter set exists. It then runs the
 * base upload and cleanup. Only crashed sessions are offered for upload.
 */
package com.norvavo.android.logic;

import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.session.LoginHandler;
import com.norvavo.android.session.Storage;
import com.norvavo.android.session.TestCycle;

import java.io.File;
import java.util.List;

public class MarketClient extends AbstractClient {
    static final private String TAG = "ApplauseClient";

    LoginHandler loginHandler;

    public MarketClient() {
        loginHandler = new LoginHandler(this);
    }

    @Override
    public void scheduleLogin(String key, Version version) {
        // log in with the default anonymous account
        loginHandler.login("anonymous@login.example", "");
    }

    @Override
    public void finalizeLogin(List<TestCycle> testCycles) {
        // Hook every configured condition filter except location
        if (activeSession.canLog() && conditionWatcher != null
                && activeSession.getSessionInfo().getBootstrap().getConfiguration() != null
                && activeSession.getSessionInfo().getBootstrap().getConfiguration().getConditionFilter() != null) {
            for (ConditionFilters.Filter f : activeSession.getSessionInfo().getBootstrap().getConfiguration()
                    .getConditionFilter()) {
                // LOCATION is never hooked here, so isHooked(LOCATION) stays false and unhookAll
                // skips it.
                if (f != ConditionFilters.Filter.LOCATION) {
                    conditionWatcher.hook(f);
                }
            }
        }
        // Runs after the hooking step whether or not any filter was hooked, so stored sessions are
        // still uploaded and cleaned.
        super.finalizeLogin(testCycles);
    }

    @Override
    public File[] getSessionsToUpload() {
        // Only crashed sessions are returned, so uploadStoredSessions never sees sessions that
        // ended normally.
        return Storage.listCrashedSessions(context);
    }
}
