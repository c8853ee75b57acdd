/*
 * Fills the two injected fields of a DeviceShakenListener from Dagger providers. The create
 * factory and the constructor only store the providers, asserting they are non-null when
 * assertions are enabled. injectMembers then calls each provider's get once per listener and
 * assigns the result straight to the listener's package-visible fields.
 */
package com.norvavo.android.util;

import com.norvavo.android.dialog.ReportDialogWrapper;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeviceShakenListener$$MembersInjector implements MembersInjector<com.norvavo.android.util.DeviceShakenListener> {
    private final Provider<com.norvavo.android.util.monitor.WindowManagerWrapper> windowManagerWrapperProvider;
    private final Provider<com.norvavo.android.dialog.ReportDialogWrapper> reportDialogWrapperProvider;

    public DeviceShakenListener$$MembersInjector(Provider<com.norvavo.android.util.monitor.WindowManagerWrapper> windowManagerWrapperProvider, Provider<com.norvavo.android.dialog.ReportDialogWrapper> reportDialogWrapperProvider) {
        assert windowManagerWrapperProvider != null;
        this.windowManagerWrapperProvider = windowManagerWrapperProvider;
        assert reportDialogWrapperProvider != null;
        this.reportDialogWrapperProvider = reportDialogWrapperProvider;
    }

    @Override
    public void injectMembers(com.norvavo.android.util.DeviceShakenListener instance) {
        // A null target fails at once with a NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot javax.inject members into a null reference");
        }
        // Each call asks the providers again, so whether two listeners share one wrapper depends
        // on how the providers are scoped.
        instance.windowManagerWrapper = windowManagerWrapperProvider.get();
        instance.reportDialogWrapper = reportDialogWrapperProvider.get();
    }

    public static MembersInjector<com.norvavo.android.util.DeviceShakenListener> create(Provider<com.norvavo.android.util.monitor.WindowManagerWrapper> windowManagerWrapperProvider, Provider<com.norvavo.android.dialog.ReportDialogWrapper> reportDialogWrapperProvider) {
        return new com.norvavo.android.util.DeviceShakenListener$$MembersInjector(windowManagerWrapperProvider, reportDialogWrapperProvider);
    }
}
