/*
 * Fills the injectable field of a DeviceShakenListener from a Dagger provider. create() wraps the
 * provider, and each injectMembers call asks the provider for a ReportDialogWrapper and stores it
 * in the listener's reportDialogWrapper field.
 */
package com.norvavo.android.shake;

import com.norvavo.android.dialog.report.ReportDialogWrapper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeviceShakenListener$$MembersInjector implements MembersInjector<DeviceShakenListener> {
  private final Provider<ReportDialogWrapper> reportDialogWrapperProvider;

  public DeviceShakenListener$$MembersInjector(Provider<ReportDialogWrapper> reportDialogWrapperProvider) {
    assert reportDialogWrapperProvider != null;
    this.reportDialogWrapperProvider = reportDialogWrapperProvider;
  }

  @Override
  public void injectMembers(DeviceShakenListener instance) {
    // A null target is rejected before the provider is asked, so no dialog wrapper is fetched for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    instance.reportDialogWrapper = reportDialogWrapperProvider.get();
  }

  public static MembersInjector<DeviceShakenListener> create(Provider<ReportDialogWrapper> reportDialogWrapperProvider) {
    return new DeviceShakenListener$$MembersInjector(reportDialogWrapperProvider);
  }
}
