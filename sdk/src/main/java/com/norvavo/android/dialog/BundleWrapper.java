package com.norvavo.android.dialog;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * State of a dialog kept by NavigationCenter while the dialog moves from one activity window to
 * the next.
 */
public class BundleWrapper {

    final Bundle bundle = new Bundle();

    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    /**
     * Returns 0 when the key is absent.
     */
    public int getInt(String key) {
        return bundle.getInt(key);
    }

    public int getInt(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    /**
     * Returns false when the key is absent.
     */
    public boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    public void putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
    }

    public Parcelable getParcelable(String key) {
        return bundle.getParcelable(key);
    }
}
