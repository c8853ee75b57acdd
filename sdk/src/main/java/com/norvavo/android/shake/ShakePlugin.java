/*
 * Plugin that owns one ShakeDetector between load and unload. load() injects the sensor manager
 * and configuration and builds the detector, and the lifecycle callbacks switch it. Finishing
 * login, a failed identify and showing SDK features enable it; hiding features and unloading
 * disable it.
 */
package com.norvavo.android.shake;

import android.content.Context;
import android.hardware.SensorManager;

import com.norvavo.android.Plugin;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.login.LoginResponse;

import javax.inject.Inject;

public class ShakePlugin extends Plugin.SimplePluginImpl {

  @Inject SensorManager sensorManager;
  @Inject Configuration configuration;

  /** Shake detector is created on load. */
  ShakeDetector shakeDetector;

  @Override public void load(final Context context) {
    LibLog.log("Loading Shake plugin");
    DaggerInjector.get().inject(this);
    this.shakeDetector = new ShakeDetector(sensorManager, configuration);
  }

  @Override public void unload() {
    LibLog.log("Unloading Shake plugin");
    // Every callback except load and onNetworkConnection dereferences shakeDetector, so each one
    // needs load() to have run and unload() not to have cleared the field yet.
    this.shakeDetector.disable();
    this.shakeDetector = null;
  }

  @Override public void hideSdkFeatures() {
    this.shakeDetector.disable();
  }

  @Override public void showSdkFeatures() {
    this.shakeDetector.enable();
  }

  @Override public void onIdentifyFailed() {
    this.shakeDetector.enable();
  }

  @Override public void onLoginFinished(LoginResponse loginResponse) {
    this.shakeDetector.enable();
  }

  @Override public Runnable onNetworkConnection() {
    return NOOP;
  }
}
