/*
 * Counts app launches and detects version changes, keeping both values in private shared
 * preferences. acquire reads the stored count and previous version, increments the count, saves
 * the new values on the injected executor, and fills the JSON object. toJson returns that object,
 * so it holds no keys until acquire has run.
 */
package com.norvavo.android.conditions;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.JsonUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Condition model which carries information about the running app:
 * launch count, version change and whether this is the first launch.
 */
@Singleton
public class BuildCondition implements ConditionModel {

    /**
     * The number of times app has been launched
     */
    int launch_count = 0;
    /**
     * Previous version if app was changed
     */
    int changed_from = -1;

    /**
     * The same object is kept across acquire calls and handed out as is by toJson, so callers see
     * later updates to it.
     */
    JSONObject jsonObject = new JSONObject();

    private final SharedPreferences sharedPreferences;

    @Inject
    ExecutorService executorService;
    @Inject
    AppInfo appInfo;

    @Inject
    BuildCondition(Context context) {
        DaggerInjector.get().inject(this);
        sharedPreferences = context.getSharedPreferences("ApplauseBuildCondition", Context.MODE_PRIVATE);
    }

    private void buildJson() {
        JsonUtils.safePut(jsonObject, "launch_count", launch_count);
        // Installation is true only when the stored count was 0, which acquire turns into 1 before
        // this runs.
        JsonUtils.safePut(jsonObject, "installation", launch_count == 1);
        // The value -1 means no version change has been seen, so the key is left out.
        if (changed_from != -1) {
            JsonUtils.safePut(jsonObject, "changed_from", changed_from);
        }
    }

    @Override
    public void acquire() {
        launch_count = sharedPreferences.getInt("launchCount", 0);
        final int currentVersion = appInfo.getVersion().getNumber();
        // With no stored version, the current version is the default, so a first launch never
        // reports a change. For example, stored 12 and current 13 sets changed_from to 12.
        int prevVersion = sharedPreferences.getInt("prevVersion", currentVersion);
        if (prevVersion != currentVersion)
            changed_from = prevVersion;

        launch_count++;

        // The preferences write runs on the executor, so acquire returns without waiting for the
        // commit.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("launchCount", launch_count);
                editor.putInt("prevVersion", currentVersion);
                editor.commit();
            }
        });

        buildJson();
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}
