/*
 * Records launch facts as JSON. The constructor pulls LaunchCount and PreferencesStore from the
 * shared injector. acquire writes launch_count, an installation flag and, when known, changed_from
 * into one object, and toJson returns that same object.
 */
package com.norvavo.android.conditions;

import com.norvavo.android.common.LaunchCount;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.PreferencesStore;

import javax.inject.Inject;

import org.json.JSONObject;

public class BuildCondition implements ConditionModel {
    JSONObject jsonObject = new JSONObject();

    @Inject
    LaunchCount launchCount;
    @Inject
    PreferencesStore preferencesStore;

    public BuildCondition() {
        DaggerInjector.get().inject(this);
    }

    @Override
    public void acquire() {
        JsonUtils.safePut(jsonObject, "launch_count", launchCount.getLaunchCount());
        JsonUtils.safePut(jsonObject, "installation", preferencesStore.getLoginCount() == 0);

        // The -1 sentinel leaves changed_from out, while any other value, such as 3, is written as
        // is.
        int changedFrom = launchCount.getChangedFrom();
        if (changedFrom != -1) {
            JsonUtils.safePut(jsonObject, "changed_from", changedFrom);
        }
    }

    @Override
    public JSONObject toJson() {
        return jsonObject;
    }
}
