/*
 * Reads and advances the stored launch and version counters once, at construction, and keeps the
 * values seen before the update.
 */
package com.norvavo.android.common;

import com.norvavo.android.util.PreferencesStore;

public class LaunchCount {

    PreferencesStore preferencesStore;

    int launchCount;
    int changedFrom = -1;

    public LaunchCount(PreferencesStore preferencesStore) {
        this.preferencesStore = preferencesStore;

        getAndUpdateLaunchCount();
        getAndUpdateChangedFrom();
    }

    void getAndUpdateLaunchCount() {
        launchCount = preferencesStore.getLaunchCount();
        // launchCount keeps the value from before the increment: a stored 0 reads back as 0 here
        // while 1 is written.
        preferencesStore.putLaunchCount(launchCount + 1);
    }

    void getAndUpdateChangedFrom() {
        int currentVersion = preferencesStore.getCurrentVersion();
        int prevVersion = preferencesStore.getPreviousVersion();
        // changedFrom stays -1 unless the versions differ; for example, previous 5 and current 6
        // give 5.
        if (prevVersion != currentVersion) {
            changedFrom = prevVersion;
        }
        preferencesStore.putVersion(currentVersion);
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public int getChangedFrom() {
        return changedFrom;
    }
}
