/*
 * Coordinates the SDK's session, credential login and condition watching. The constructor takes
 * its collaborators from DaggerInjector and opens a session seeded with a full condition snapshot,
 * and putLog and putCondition feed entries into that session. login calls the API and caches the
 * response. On success it saves the credentials, refreshes the session, schedules offline handling
 * and then hooks condition filters through finalizeLogin. A refused or failed login calls finish,
 * which unhooks the watchers and clears notifications.
 */
package com.norvavo.android.logic;

import android.Manifest;
import android.content.Context;
import android.widget.Toast;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.LogModel;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.Protocol;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.session.OfflineSessionHandler;
import com.norvavo.android.session.Session;

import org.json.JSONObject;

public class Client {

    public static final String TAG = Client.class.getSimpleName();

    public Context context;

    protected ConditionWatcher conditionWatcher;
    protected Session activeSession;
    protected ApiResponseCache apiResponseCache;
    /**
     * Created here rather than injected; login schedules it with the credentials after each
     * accepted login.
     */
    protected OfflineSessionHandler offlineSessionHandler = new OfflineSessionHandler();

    public Client() {
        context = DaggerInjector.get().getContext();

        conditionWatcher = DaggerInjector.get().getConditionWatcher();
        // Seeds the first session with a snapshot of every condition group at construction time,
        // before any login has happened.
        activeSession = Session.create(ConditionWatcher.getFullCondition().toString());

        apiResponseCache = DaggerInjector.get().getApiResponseCache();
    }

    public void putLog(long timestamp, String level, String message, String tag, DebugInfo d) {
        Permission permission = DaggerInjector.get().getBootstrapPermission();
        // Drops the entry silently when the bootstrap permission forbids logging, before any level
        // check is made.
        if (!permission.canLog()) {
            return;
        }
       // The minimum comes from the active session's own bootstrap, which is read separately from
       // the injector-wide configuration that Logger.isLoggable uses.
       Protocol.MC.LogLevel minLogLevel =  activeSession.getBootstrap().getConfiguration().getMinLogLevel();
       if (BootstrapConfiguration.isLevelAtLeast(level, minLogLevel)) {
           LogModel log = new LogModel();
           log.setTimestamp(timestamp);
           log.setLevel(level);
           log.setMessage(message);
           log.setTag(tag);
           log.setDebugInfo(d);
           activeSession.put(log);
       }
    }

    public Session getActiveSession() {
        return activeSession;
    }

    /**
     * Puts a condition/condition change into the active session.
     * @param data condition/condition change JSON
     * @param filter condition change type
     */
    public void putCondition (JSONObject data, BootstrapConfiguration.Filter filter) {
        activeSession.putCondition(data, filter);
    }

    public void onNetworkConnection() {
        LibLog.log(TAG, "Acme detected network connection.");
        LibLog.log(TAG, "Active session switching to online mode");
        activeSession.switchToOnlineMode();
    }

    /**
     * Teardown used when login is refused or fails. It stops every hooked watcher and clears
     * notifications, but leaves the session itself in place.
     */
    protected void finish() {
        conditionWatcher.unhookAll();
        LibLog.log("Finishing work for Acme client");
        DaggerInjector.get().getNotifier().clearNotifications();
    }

    public void scheduleLogin() {
       // Only logs whether the INTERNET permission is declared; identification runs either way.
       IdentifyHandler qaIdentifyHandler = DaggerInjector.get().getQaIdentifyHandler();
       ManifestProvider manifestProvider = DaggerInjector.get().getManifestProvider();
       if (!manifestProvider.hasPermission(Manifest.permission.INTERNET)) {
           LibLog.log("Application has NO INTERNET PERMISSION");
       } else {
           LibLog.log("Application has internet permission");
       }
       qaIdentifyHandler.identify();
    }

    /**
     * Logs the user in without any UI.
     * @param email user name
     * @param password user password
     * @return the login response, cached when the same user is already logged in
     */
    public LoginResponse login(String email, String password) {

        //Reuse the cached response when the same user is already logged in.
        if (activeSession.hasDifferentUser(email)
                || apiResponseCache.getLoginResponse().status != LoginResponse.Status.OK) {

            // A new request goes out when the user differs or the cached response is not OK, so a
            // failed or API_EXCEPTION attempt is retried on the next call. Stored credentials are
            // wiped first, and they are saved again only on an accepted login.
            AuthStorage authStorage = DaggerInjector.get().getAuthStorage();

            //Clear stored authentication
            authStorage.clean();

            try {
                // The request is built from the initial condition of the session stored in the
                // database, and the same value seeds a replacement session below.
                String ic = DaggerInjector.get().getDbInterface().getCurrentSession().getInitialCondition();
                LoginRequest request = LoginRequest.getInstance(ic);

                ApiInterface api = DaggerInjector.get().getApiInterface();

                LoginResponse lr = api.login(request, email, password);

                //Update cache
                apiResponseCache.setLoginResponse(lr);

                // OK alone is not enough: a bootstrap permission of NONE counts as refused, and
                // the code goes to finish without saving credentials.
                if (lr.status == LoginResponse.Status.OK) {
                    Permission p2 = lr.bootstrap.permission;
                    if (p2 != Permission.NONE) {

                        //Save authentication information to persistent storage
                        authStorage.setAuth(email, password);

                        // A non-local session is replaced with a fresh one built from ic. A local
                        // session is kept and only receives the new user info.
                        if (!activeSession.isLocal()) {
                            LibLog.log("Creating new session as user has changed");
                            activeSession = Session.create(ic);
                        }

                        activeSession.updateSessionInfo(lr, email);

                        // From here the order is: offline handling is scheduled, the session goes
                        // online, the login count is increased, and only then are condition
                        // filters hooked.
                        offlineSessionHandler.schedule(email, password);
                        activeSession.switchToOnlineMode();
                        DaggerInjector.get().getPreferencesStore().updateLoginCount();
                        finalizeLogin();
                    } else {
                        finish();
                    }
                } else {
                    // BAD_ENVIRONMENT also shows a short toast, posted through the injected
                    // handler rather than shown on the calling thread. Every non-OK status then
                    // ends in finish.
                    if (lr.status == LoginResponse.Status.BAD_ENVIRONMENT) {
                        DaggerInjector.get().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,
                                        "Your device has not been recognized. " +
                                                "Consult https://docs.example/ for more information.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    finish();
                }
                return lr;
            } catch (ApiInterface.ApiException ae) {
                // On ApiException, a default response marked API_EXCEPTION is cached and its
                // session key is copied into the active session, so the call returns normally
                // instead of throwing.
                LoginResponse lr = LoginResponse.getDefault();
                lr.status = LoginResponse.Status.API_EXCEPTION;
                apiResponseCache.setLoginResponse(lr);
                activeSession.setSessionKey(lr.sessionKey);
                return lr;
            }
        }
        // Reached only when the same user is logged in and the cached status is OK; no network
        // call is made.
        return apiResponseCache.getLoginResponse();
    }
        /**
         * Actions to take if a login is successful.
         */
        public void finalizeLogin() {
            // Does nothing unless logging is permitted. Otherwise it hooks each filter the
            // bootstrap configuration lists; for example, SCREEN and POWER would start those two
            // watchers.
            Permission permission = DaggerInjector.get().getBootstrapPermission();
            if (permission.canLog()) {
                BootstrapConfiguration config = DaggerInjector.get().getBootstrapConfiguration();
                for (BootstrapConfiguration.Filter filter: config.getConditionFilter()) {
                   conditionWatcher.hook(filter);
                }
            }
        }
}
