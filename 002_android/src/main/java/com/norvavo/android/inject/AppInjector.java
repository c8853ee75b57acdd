/*
 * Keeps one process-wide Guice injector in a static field and offers static lookups over it. init
 * builds it from ApplauseModule, optionally overridden by a caller's module. Until init runs,
 * isReady reports false and getInstance(Class) hands out fallback objects. injectMembers,
 * getParent and getInstance(Key) read the field directly, so they need init first.
 */
package com.norvavo.android.inject;

import android.content.Context;
import android.util.Log;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.log.LoggerInterface;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.util.Modules;

public class AppInjector {
  static Injector appInjector;

  private AppInjector() {
    // prevent instantiation
  }

  public static boolean isReady() {
    if (appInjector == null) {
      Log.d("APPLAUSE", "Guice injector is not ready");
      return false;
    }

    return true;
  }

  public static void injectMembers(Object instance) {
    appInjector.injectMembers(instance);
  }

  /**
   * Before init, only LoggerInterface and CaughtExceptionInterface get their NULL objects; every
   * other type gets null.
   */
  public static <T> T getInstance(Class<T> type) {
    if (appInjector == null) {
      if (type == LoggerInterface.class) {
        return (T) LoggerInterface.NULL_LOGGER;
      } else if (type == CaughtExceptionInterface.class) {
        return (T) CaughtExceptionInterface.NULL;
      } else {
        return null;
      }
    }
    return appInjector.getInstance(type);
  }

  public static Injector getParent() {
    return appInjector.getParent();
  }

  public static <T> T getInstance(Key<T> key) {
    return appInjector.getInstance(key);
  }

  public static void init(Context context, Configuration configuration) {
    appInjector = Guice.createInjector(new ApplauseModule(context, configuration));
  }

  /**
   * Bindings in the given module replace matching ones from ApplauseModule; a null module gives
   * the plain init.
   */
  public static void init(Context context, Configuration configuration, Module module) {
    if (module == null) {
      init(context, configuration);
    } else {
      appInjector = Guice.createInjector(Modules.override(new ApplauseModule(context, configuration)).with(module));
    }
  }
}
