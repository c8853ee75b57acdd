/*
 * Keeps SDK state in a private SharedPreferences file: launch and login counts, the last seen app
 * version, saved credentials, a cached splash message as JSON, tutorial and cellular-upload flags,
 * and a device id. Reads run on the calling thread. Most writes are posted to the SdkExecutor so
 * the caller does not wait, which means a get right after a put may still see the old value. The
 * splash, tutorial and upload setters, and getDeviceId, write on the calling thread instead. Every
 * write uses apply, which updates memory at once and saves to disk in the background.
 */
package com.norvavo.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.provider.Settings;
import android.text.TextUtils;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.model.SplashMessage;
import com.norvavo.android.protocol.model.Version;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesStore {
    private static final String PREF_FILE_NAME = "sdk.preferences";

    final Context context;
    final SharedPreferences sharedPreferences;
    final AppInfo appInfo;
    final SdkExecutor sdkExecutor;

    public PreferencesStore(Context context, AppInfo appInfo, SdkExecutor sdkExecutor) {
        this.context = context;
        this.appInfo = appInfo;
        this.sdkExecutor = sdkExecutor;
        sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }


    static final String LAUNCH_COUNT = "launchCount";

    public int getLaunchCount() {
        // Defaults to 1 when no count has been stored.
        return sharedPreferences.getInt(LAUNCH_COUNT, 1);
    }

    public void putLaunchCount(final int launchCount) {
        sdkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                putLaunchCountImpl(launchCount);
            }
        });
    }

    private void putLaunchCountImpl(int launchCount) {
        Editor editor = sharedPreferences.edit();
        editor.putInt(LAUNCH_COUNT, launchCount);
        editor.apply();
    }

    static final String PREV_VERSION = "prevVersion";

    static final String LOGIN_COUNT = "loginCount";

    public int getLoginCount() {
        return sharedPreferences.getInt(LOGIN_COUNT, 0);
    }

    public void updateLoginCount() {
        sdkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                updateLoginCountImpl();
            }
        });
    }

    private void updateLoginCountImpl() {
        // The read and the write both run on the executor thread, adding one to the stored count,
        // which starts at 0.
        int loginCount = getLoginCount();
        Editor editor = sharedPreferences.edit();
        editor.putInt(LOGIN_COUNT, loginCount+1);
        editor.apply();
    }

    public int getCurrentVersion() {
        Version version = appInfo.getVersion();
        return version.getNumber();
    }

    public int getPreviousVersion() {
        int cvc = getCurrentVersion();
        // With no stored value the current version is returned, so on a first run the previous and
        // current versions are equal.
        return sharedPreferences.getInt(PREV_VERSION, cvc);
    }

    public void putVersion(final int version) {
        sdkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                putVersionImpl(version);
            }
        });
    }

    /**
     * Package-private and synchronous, so it can be called directly without going through the
     * executor.
     */
    void putVersionImpl(int version) {
        Editor editor = sharedPreferences.edit();
        editor.putInt(PREV_VERSION, version);
        editor.apply();
    }

    static final String USERNAME = "username";
    static final String PASSWORD = "password";

    public String getUsername() {
        // Missing credentials come back as empty strings, never null.
        return sharedPreferences.getString(USERNAME, "");
    }

    public String getPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }

    public void cleanUsernameAndPassword() {
        sdkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                cleanUsernameAndPasswordImpl();
            }
        });
    }

    void cleanUsernameAndPasswordImpl() {
        Editor editor = sharedPreferences.edit();
        editor.remove(USERNAME);
        editor.remove(PASSWORD);
        editor.apply();
    }

    public void putUsernameAndPassword(final CharSequence username, final CharSequence password) {
        sdkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                putUsernameAndPasswordImpl(username, password);
            }
        });
    }

    public void putUsernameAndPasswordImpl(CharSequence username, CharSequence password) {
        Editor editor = sharedPreferences.edit();
        editor.putString(USERNAME, username.toString());
        // An empty or null password leaves any stored password in place, so only the username
        // changes. The username must be non-null, since toString is called on it.
        if (!TextUtils.isEmpty(password)) {
            editor.putString(PASSWORD, password.toString());
        }
        editor.apply();
    }

    static final String APPLAUSE_SPLASH = "ApplauseSplash";
    public SplashMessage getSplashMessage() {
        String jsonString = sharedPreferences.getString(APPLAUSE_SPLASH, null);
        // A missing, empty or unparsable value gives a default SplashMessage, so callers never get
        // null.
        if (TextUtils.isEmpty(jsonString)) {
            return new SplashMessage();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                return SplashMessage.fromJson(jsonObject);
            } catch (JSONException e) {
                return new SplashMessage();
            }
        }
    }

    public void putSplashMessage(SplashMessage splashMessage) {
        Editor editor = sharedPreferences.edit();
        // Written on the calling thread, so the splash message can be read back right away.
        editor.putString(APPLAUSE_SPLASH, splashMessage.toJson().toString());
        editor.apply();
    }

    static final String HAS_SEEN_TUTORIAL = "HAS_SEEN_TUTORIAL";

    public void putSeenTutorial(boolean hasSeen) {
        Editor edit = sharedPreferences.edit();
        edit.putBoolean(HAS_SEEN_TUTORIAL, hasSeen);
        edit.apply();
    }

    public boolean getSeenTutorial() {
        return sharedPreferences.getBoolean(HAS_SEEN_TUTORIAL, false);
    }

    static final String DEVICE_ID = "deviceID";

    public String getDeviceId() {
        String deviceId = sharedPreferences.getString(DEVICE_ID, null);
        // The id is made on the first call and saved; every later call reads it back.
        if (deviceId == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // With an ANDROID_ID the id is the Strings.md5Hex of it, so it is the same again if
            // the preferences are cleared; without one a random string is used.
            if (androidId == null) {
                deviceId = Strings.randomString();
            } else {
                deviceId = Strings.md5Hex(androidId);
            }
            Editor edit = sharedPreferences.edit();
            edit.putString(DEVICE_ID, deviceId);
            edit.apply();
        }
        return deviceId;
    }

    static final String UPLOAD_CELLULAR = "cellularUpload";

    public boolean uploadViaCellular() {
        // Defaults to true, so cellular uploads are allowed until a value is stored.
        return sharedPreferences.getBoolean(UPLOAD_CELLULAR, true);
    }

    public void setUploadViaCellular(boolean wifiOnlyUploads) {
        Editor edit = sharedPreferences.edit();
        edit.putBoolean(UPLOAD_CELLULAR, wifiOnlyUploads);
        edit.apply();
        LibLog.log("Setting Wi-Fi only setting to "+wifiOnlyUploads);
    }
}
