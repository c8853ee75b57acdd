/*
 * Small static helpers: the first non-null of several values, the current Unix time in seconds,
 * and a latch wait that interruption cannot cut short.
 */
package com.norvavo.android.util;

import java.util.concurrent.CountDownLatch;

/**
 * Providing common static utility methods
 */
public final class Common {
  private Common() {
  }

  /**
   * Returns null when every argument is null or when no arguments are given.
   */
  public static <T> T pick(T... args) {
    for (int i = 0; i < args.length; i++) {
      if (args[i] != null) {
        return args[i];
      }
    }
    return null;
  }

  /**
   * Seconds since the epoch, whole seconds.
   */
  public static long getCurrentTimestamp() {
    // Integer division truncates, so 1999 ms past a second boundary still counts as the earlier
    // second.
    return System.currentTimeMillis() / 1000;
  }

  public static void waitOnLatch(CountDownLatch latch) {
    if (latch == null) {
      throw new IllegalArgumentException("Countdown latch must not be null");
    }

    boolean interrupted = true;
    // An interrupt only restarts the wait, so this returns only once the latch count reaches zero.
    while (interrupted) {
      try {
        latch.await();
        interrupted = false;
      } catch (InterruptedException e) {
        interrupted = true;
      }
    }
  }
}
