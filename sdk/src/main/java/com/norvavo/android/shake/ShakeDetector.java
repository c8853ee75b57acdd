/*
 * Turns accelerometer samples into shake events and hands each accepted shake to a synchronized
 * list of listeners, which the constructor seeds with a DeviceShakenListener. enable() and
 * disable() go through setEnabled. It returns early when shake reporting is off in the
 * configuration, when the bootstrap permission forbids shaking, or when lock is set. Otherwise it
 * stores the flag and calls resume() or pause(). resume() registers the sensor listener only when
 * enabled and not yet listening, and pause() unregisters it only when listening, so repeated calls
 * never register twice.
 */
package com.norvavo.android.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.report.video.RecordingSession;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listens for shake events and starts the problem report workflow.
 */
public class ShakeDetector {
  /**
   * All timing values are milliseconds, compared with differences of System.currentTimeMillis. A
   * gap over SHAKE_TIMEOUT since the last strong sample resets the count, samples closer than
   * TIME_THRESHOLD are skipped, and shakes closer than SHAKE_DURATION are suppressed. With
   * SHAKE_COUNT at 1, a single strong sample can fire.
   */
  private static final int SHAKE_TIMEOUT = 500;
  private static final int SHAKE_DURATION = 1000;
  private static final int SHAKE_COUNT = 1;
  private static final int FORCE_THRESHOLD = 2000;
  private static final int TIME_THRESHOLD = 150;

  private SensorManager sensorManager;

  private Configuration configuration;

  private boolean listening = false;

  // while locked, enable() and disable() leave the state unchanged
  boolean enabled = false;
  boolean lock = false;

  /**
   * The last accepted sample starts at -1 on each axis, and the times start at 0, so the first
   * sample always passes the TIME_THRESHOLD check.
   */
  private float mLastX = -1.0f, mLastY = -1.0f, mLastZ = -1.0f;
  private long mLastTime, mLastShake, mLastForce;
  private int mShakeCount = 0;

  private final DeviceShakenListener deviceShakenListener;
  List<OnDeviceShakenListener> deviceShakenListeners =
      Collections.synchronizedList(new ArrayList<OnDeviceShakenListener>());

  @Inject public ShakeDetector(final SensorManager sensorManager, final Configuration configuration) {
    this.configuration = configuration;
    this.sensorManager = sensorManager;
    this.deviceShakenListener = new DeviceShakenListener();
    this.addOnDeviceShakenListener(this.deviceShakenListener);
  }

  @Override protected void finalize() {
    this.disable();
    try {
      super.finalize();
    } catch (Throwable ignored) { }
  }

  /**
   * Callback for detected shake actions.
   */
  public interface OnDeviceShakenListener {
    /**
     * Called when a shake action is detected.
     *
     * @return true if the shake action was handled; false otherwise
     */
    boolean onDeviceShaken();
  }

  public void addOnDeviceShakenListener(final OnDeviceShakenListener dsl) {
    if (dsl == null) {
      throw new IllegalArgumentException("Listener must not be null");
    }
    synchronized (ShakeDetector.class) {
      deviceShakenListeners.add(dsl);
    }
  }

  /**
   * Enables the shake detector.
   */
  public void enable() {
    this.setEnabled(true);
  }

  /**
   * Disables the shake detector.
   */
  public void disable() {
    this.setEnabled(false);
  }

  void setEnabled(final boolean enabled) {
    final Permission permission = DaggerInjector.get().getBootstrapPermission();
    // Both gates return before enabled is touched, so with reporting off or no shake permission
    // the sensor is neither registered nor unregistered here.
    if (!configuration.reportOnShakeEnabled || !permission.canShake()) {
      return;
    }

    if (lock) {
      return;
    }

    // enabled must be stored before resume(), which returns early unless it is true.
    this.enabled = enabled;
    LibLog.dbg("Is shake detector enabled? " + enabled);

    if (enabled) {
      this.resume();
    } else {
      this.pause();
    }
  }

  /**
   * Locks the enabled state so that enable() and disable() are ignored.
   */
  public void lock() {
    lock = true;
  }

  /**
   * Unlocks the enabled state.
   */
  public void unlock() {
    lock = false;
  }

  /**
   * Pause listening for accelerometer events
   */
  public void pause() {
    if (listening) {
      sensorManager.unregisterListener(sensorListener);
      listening = false;
    }
  }

  /**
   * Begin listening for accelerometer events.
   */
  public void resume() {
    if (!enabled) {
      return;
    }
    if (!listening) {
      Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
      listening = true;
    }
  }

  /**
   * Accelerometer listener that detects shakes.
   */
  SensorEventListener sensorListener = new SensorEventListener() {

    @Override public void onSensorChanged(SensorEvent event) {
      float x = event.values[0];
      float y = event.values[1];
      float z = event.values[2];

      long now = System.currentTimeMillis();

      if ((now - mLastForce) > SHAKE_TIMEOUT) {
        mShakeCount = 0;
      }
      if ((now - mLastTime) > TIME_THRESHOLD) {
        long diff = now - mLastTime;
        // Speed is the change in the sum of the three axes divided by the elapsed milliseconds,
        // times 10000. Example: sums of 9.8 then 14.0 over 200 ms give 4.2 / 200 * 10000 = 210,
        // below FORCE_THRESHOLD. A change of 40 over 160 ms gives 2500, which counts as strong.
        float speed = Math.abs(x + y + z - mLastX - mLastY - mLastZ) / diff * 10000;
        if (speed > FORCE_THRESHOLD) {
          // A strong sample fires only if the count reaches SHAKE_COUNT and more than
          // SHAKE_DURATION has passed since the last fired shake. Example: strong samples at t and
          // t+600 fire once, because 600 is not over 1000.
          if ((++mShakeCount >= SHAKE_COUNT) && (now - mLastShake > SHAKE_DURATION)) {
            mLastShake = now;
            mShakeCount = 0;
            dispatchDeviceShaken();
          }
          mLastForce = now;
        }
        mLastTime = now;
        mLastX = x;
        mLastY = y;
        mLastZ = z;
      }
    }

    void dispatchDeviceShaken() {
      synchronized (ShakeDetector.class) {
        // Don't trigger a shake event while a recording session is running
        RecordingSession recordingSession = DaggerInjector.get().getRecordingSession();
        // While a recording session runs, the whole shake is dropped and no listener is told.
        if (recordingSession.isRunning()) {
          return; // ignore the event
        }
        for (OnDeviceShakenListener dsl : deviceShakenListeners) {
          // Return values are ignored, so every listener is called whether or not an earlier one
          // handled the shake.
          dsl.onDeviceShaken();
        }
      }
    }

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) { /* not used */ }
  };
}
