package com.norvavo.android.conditions.telephony;

import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.norvavo.android.util.PreferencesStore;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the three injected fields of a TelephonyCondition from the providers it was built with.
 */
public final class TelephonyCondition$$MembersInjector implements MembersInjector<TelephonyCondition> {

    public TelephonyCondition$$MembersInjector(Provider<TelephonyManager> telephonyManagerProvider,
            Provider<PreferencesStore> preferencesStoreProvider,
            Provider<PackageManager> packageManagerProvider) {

        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later in injectMembers().
        assert telephonyManagerProvider != null;
        this.telephonyManagerProvider = telephonyManagerProvider;
        assert preferencesStoreProvider != null;
        this.preferencesStoreProvider = preferencesStoreProvider;
        assert packageManagerProvider != null;
        this.packageManagerProvider = packageManagerProvider;
    }

    private final Provider<TelephonyManager> telephonyManagerProvider;

    private final Provider<PreferencesStore> preferencesStoreProvider;

    private final Provider<PackageManager> packageManagerProvider;

    @Override
    public void injectMembers(TelephonyCondition instance) {
        // A null instance is rejected here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot javax.inject members into a null reference");
        }
        // Each injection asks every provider again, so how long a value is reused depends on that
        // provider.
        instance.telephonyManager = telephonyManagerProvider.get();
        instance.preferencesStore = preferencesStoreProvider.get();
        instance.packageManager = packageManagerProvider.get();
    }

    public static MembersInjector<TelephonyCondition> create(
            Provider<TelephonyManager> telephonyManagerProvider,
            Provider<PreferencesStore> preferencesStoreProvider,
            Provider<PackageManager> packageManagerProvider) {
        return new TelephonyCondition$$MembersInjector(telephonyManagerProvider, preferencesStoreProvider, packageManagerProvider);
    }
}
