/*
 * Holds the current session: its key, its user, and the path that recorded items take into the
 * database and on to the server. A session starts with a key carrying SESSION_LOCAL_PREFIX.
 * switchToOnlineMode runs on the network executor and tries to swap that key for a server key by
 * logging in. Once the key is no longer local, it flushes stored packets and notifies plugins. put
 * and putCondition store items only when the bootstrap permission allows logging.
 */
package com.norvavo.android.session;

import android.text.TextUtils;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.db.DbInterface;
import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.inject.PluginInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.BaseModel;
import com.norvavo.android.model.ConditionModel;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Bootstrap;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.protocol.packet.PacketUploader;
import com.norvavo.android.util.Strings;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Current Session data.
 */
public class Session {
    public static final String SESSION_LOCAL_PREFIX = "$local$";

    long lastPostTime = System.currentTimeMillis();
    long storedItemsWeight = 0;

    @Inject
    ApiResponseCache apiResponseCache;
    @Inject
    PacketUploader packetUploader;
    @Inject
    DbInterface dao;
    @Inject
    AuthStorage authStorage;
    @Inject
    NetworkExecutor networkExecutor;

    String sessionKey;
    String user;

    /**
     * Injection runs first, so dao is set before create uses it.
     */
    Session() {
        DaggerInjector.get().inject(this);
        this.sessionKey = generateLocalSessionKey();
        user = "";
    }

    public static Session create(String initialCondition) {
        Session session = new Session();
        session.dao.startNewSession(session.sessionKey, initialCondition);
        return session;
    }

    public synchronized boolean put(BaseModel message) {
        // The permission check runs before the null check, so the bootstrap is consulted even for
        // a null message. The method returns true only when the item was handed to dao.
        if (!getBootstrap().permission.canLog()) {
            return false;
        }
        if (message == null) {
            return false;
        }

        dao.put(message);
        return true;
    }

    void triggerUploadIfNeeded(BaseModel message) {
        long currTime = System.currentTimeMillis();
        // Uploads when 1 * 60 * 1000 = 60000 ms have passed since the last upload, or when the
        // summed weights reach 50. The current item's weight is added first, so five items of
        // weight 10 trigger on the fifth. Both counters are reset afterwards.
        boolean enoughTimeElapsed = (currTime - lastPostTime >= 1 * 60 * 1000);
        storedItemsWeight += message.getWeight();
        if (enoughTimeElapsed || storedItemsWeight >= 50) {
            LibLog.log("Packet ready to upload");
            lastPostTime = currTime;
            switchToOnlineMode();
            storedItemsWeight = 0;
        }
    }

    public void switchToOnlineMode() {
        networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LibLog.log("Switching " + sessionKey + " to ONLINE mode");
                if (isLocal()) {
                    getIdForLocalSession();
                }
                Permission permission = DaggerInjector.get().getBootstrapPermission();
                // isLocal is checked again because getIdForLocalSession may have replaced the key.
                // Packets are flushed only with a server key and logging permission, while plugins
                // are told whenever the key is a server key.
                if (!isLocal() && permission.canLog()) {
                    flushPackets();
                }
                if (!isLocal()) {
                    PluginInjector.get().getManager().onNetworkConnection();
                }
            }
        });
    }

    public void updateSessionInfo(LoginResponse loginResponse, String user) {
        sessionKey = loginResponse.sessionKey;
        this.user = user;
        dao.updateCurrentSessionKey(loginResponse.sessionKey);
    }

    public boolean getIdForLocalSession() {
        try {
            // The request is built before the username check. The method returns false when no
            // username is stored, when the login answers anything but OK, or when it throws
            // ApiException. Only on OK are the key and user updated, in memory and in the
            // database.
            LoginRequest loginRequest = LoginRequest.getInstance(dao.getCurrentSession().getInitialCondition());
            if (TextUtils.isEmpty(authStorage.getUsername())) {
                return false;
            }
            LoginResponse loginResponse = DaggerInjector.get().getApiInterface().login(loginRequest, authStorage.getUsername(), authStorage.getPassword());
            if (loginResponse.status != LoginResponse.Status.OK) {
                return false;
            }
            updateSessionInfo(loginResponse, authStorage.getUsername());
            return true;
        } catch (ApiInterface.ApiException e) {
            return false;
        }
    }

    public void flushPackets() {
        dao.flushPackets();
    }

    public void putCondition(JSONObject data, BootstrapConfiguration.Filter filter) {
        // Only filters listed in the bootstrap's condition filter are stored, and put then applies
        // the logging permission as well.
        if (getBootstrap().getConfiguration().getConditionFilter().contains(filter)) {
            final ConditionModel condition = new ConditionModel();
            condition.setData(data);
            put(condition);
        }
    }

    public static String generateLocalSessionKey() {
        return SESSION_LOCAL_PREFIX + Strings.randomString();
    }

    public boolean isLocal() {
        return sessionKey.startsWith(SESSION_LOCAL_PREFIX);
    }

    public void setSessionKey(String sessionKey) {
        // TextUtils.isEmpty is true for both null and empty keys, so neither replaces the key, and
        // sessionKey stays non-null for isLocal.
        if (TextUtils.isEmpty(sessionKey)) {
            LibLog.log("Cannot set session key to empty one");
            return;
        }
        this.sessionKey = sessionKey;
    }

    public Bootstrap getBootstrap() {
        return apiResponseCache.getBootstrap();
    }

    public String getUser() {
        return user;
    }

    public boolean hasEmptyUser() {
        return TextUtils.isEmpty(user);
    }

    public boolean hasDifferentUser(String user) {
        // Compares without regard to case, so "Tester" and "tester" count as the same user.
        // Because user starts as "", any non-empty name counts as different.
        return !this.user.equalsIgnoreCase(user);
    }
}
