/*
 * Static holder for the one component built by start. get returns null before start, while
 * getLogger and getExceptionInterface fall back to no-op instances so early callers never need a
 * null check.
 */
package com.norvavo.android.inject;

import android.util.Log;

import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.log.LoggerInterface;

public class DaggerInjector {

  static DaggerAppComponent component;


  public static void start(DaggerModule daggerModule) {
    component = DaggerAppComponent.Initializer.init(daggerModule);
  }

  /**
   * Obtain the Dagger component
   * @return the Dagger component
   */
  public static DaggerAppComponent get() {
    return component;
  }

  /**
   * Checked on each call, so callers that cache the result before start keep the no-op logger.
   */
  public static LoggerInterface getLogger() {
    if (component == null) {
      return LoggerInterface.NULL_LOGGER;
    }
    return component.getLoggerInterface();
  }

  public static CaughtExceptionInterface getExceptionInterface() {
    if (component == null) {
      return CaughtExceptionInterface.NULL;
    }
    return component.getCaughtExceptionInterface();
  }

  /**
   * Returns false and logs until start has run.
   */
  public static boolean isReady() {
    if (component == null) {
      Log.d("APPLAUSE", "Guice injector is not ready");
      return false;
    }

    return true;
  }
}
