/*
 * Default shake listener that checks the bootstrap permission on each shake and then either logs
 * and ignores the shake or shows the report dialog, returning whether it acted.
 */
package com.norvavo.android.shake;

import android.util.Log;

import com.norvavo.android.dialog.report.ReportDialogWrapper;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.model.Permission;

import javax.inject.Inject;

/**
 * This is the default listener that simply shows a dialog when a shake happens.
 */
public class DeviceShakenListener implements ShakeDetector.OnDeviceShakenListener {

  @Inject ReportDialogWrapper reportDialogWrapper;

  public DeviceShakenListener() {
    // Injection runs in the constructor, so reportDialogWrapper is set before onDeviceShaken can
    // be called.
    DaggerInjector.get().inject(this);
  }

  @Override public boolean onDeviceShaken() {
    final boolean isEnabled;
    final Permission permission = DaggerInjector.get().getBootstrapPermission();
    // canLog() gates the dialog: when it is false the method returns false without touching
    // reportDialogWrapper.
    if (!permission.canLog()) {
      Log.w("Applause", "onDeviceShaken used in silent mode and was ignored");
      isEnabled = false;
    } else {
      Log.v("Applause", "Device shake detected -- opening window for reporting problems");
      reportDialogWrapper.show();
      isEnabled = true;
    }
    return isEnabled;
  }
}
