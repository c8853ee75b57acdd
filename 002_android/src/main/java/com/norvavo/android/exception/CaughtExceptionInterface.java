/*
 * Crash-reporting contract taking a Throwable or a name and message; NULL does nothing and serves
 * as the fallback before injection starts.
 */
package com.norvavo.android.exception;

public interface CaughtExceptionInterface {

  public static final CaughtExceptionInterface NULL = new CaughtExceptionInterface() {

    @Override
    public void reportCrash(Throwable throwable) {

    }

    @Override
    public void reportCrash(String name, String message) {

    }
  };

  void reportCrash(Throwable throwable);

  void reportCrash(String name, String message);
}
