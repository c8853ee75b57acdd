package com.norvavo.android.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.norvavo.android.dialog.ReportDialogWrapper;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.session.Session;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import javax.inject.Inject;

import java.util.List;

/**
 * Receives calls from the ShakeDetector and forwards them to the report dialog.
 */
public class DeviceShakenListener implements ShakeDetector.OnDeviceShakenListener {

  public static final String TAG = DeviceShakenListener.class.getSimpleName();

  @Inject WindowManagerWrapper windowManagerWrapper;
  @Inject ReportDialogWrapper reportDialogWrapper;

  final Context context;

  /**
   * Injection runs inside the constructor, so both wrapper fields are set once construction
   * returns.
   */
  public DeviceShakenListener(Context context) {
      this.context = context;
      DaggerInjector.get().inject(this);
  }

  @Override
  public boolean onDeviceShaken() {
    final Session session = DaggerInjector.get().getSession();
    // Shakes are ignored while the session may not log
    if (!session.canLog()) {
      Log.w("Applause", "onDeviceShaken used in silent mode and was ignored");
      return false;
    }

    // Ignore the shake when there is no window or the topmost view is invisible
    List<View> views = windowManagerWrapper.extractViewsFromWindow();
    if (views.size() == 0) return false;
    // The last extracted view counts as topmost. Only INVISIBLE blocks the dialog here, so a GONE
    // top view does not.
    if (views.get(views.size() - 1).getVisibility() == View.INVISIBLE) return false;

    LibLog.v(TAG, "Device shake detected -- opening window for reporting problems");

    // This is the core ReportDialog display call:
    reportDialogWrapper.show();
    return true;
  }
}
