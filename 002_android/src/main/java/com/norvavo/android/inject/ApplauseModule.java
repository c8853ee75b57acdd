/*
 * Declares the SDK's Guice bindings. configure() sets the shared singletons and the
 * interface-to-implementation mappings. The @Provides methods build values from the stored
 * application Context and Configuration. The singleton AbstractClient also serves as
 * CaughtExceptionInterface, and unscoped providers read its current Session and that session's
 * Storage on each injection. provideApiInterface and provideActivityLifecycle call back into
 * AppInjector, so they rely on the injector already being stored there when they run.
 */
package com.norvavo.android.inject;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.norvavo.android.Applause;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.conditions.BuildCondition;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.BetaPasswordLoginDialog;
import com.norvavo.android.dialog.PasswordLoginDialog;
import com.norvavo.android.dialog.QuickLoginDialog;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.log.Logger;
import com.norvavo.android.log.LoggerInterface;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.logic.MarketClient;
import com.norvavo.android.logic.QaClient;
import com.norvavo.android.messages.Report;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.ApiAdapter;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.NetworkInterface;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.report.ReportImpl;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.SessionUploader;
import com.norvavo.android.session.Storage;
import com.norvavo.android.ui.font.FontAwesome;
import com.norvavo.android.ui.font.FontMontserrat;
import com.norvavo.android.ui.util.SmallBitmapCache;
import com.norvavo.android.util.ShakeDetector;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitor;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitorInterface;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApplauseModule extends AbstractModule {

  private final Context context;

  private final Configuration configuration;

  public ApplauseModule(Context context, Configuration configuration) {
    // Keeps the application-wide context rather than whatever context was passed in, and every
    // provider here gets that one.
    this.context = context.getApplicationContext();
    this.configuration = configuration;
  }

  @Override
  protected void configure() {
    // Types bound with in(Singleton) share one instance per injector. LoggerInterface and
    // ReportInterface are unscoped, so each lookup builds a new Logger or ReportImpl.
    bind(ShakeDetector.class).in(Singleton.class);
    bind(Report.class).in(Singleton.class);
    bind(LoggerInterface.class).to(Logger.class);
    bind(FontAwesome.class).in(Singleton.class);
    bind(FontMontserrat.class).in(Singleton.class);
    bind(ReportInterface.class).to(ReportImpl.class);
    bind(Notifier.class).in(Singleton.class);
    bind(BuildCondition.class).in(Singleton.class);
    // Every NetworkInterface injection gets this same fixed instance.
    bind(NetworkInterface.class).toInstance(NetworkInterface.SIMPLE_NETWORK_INTERFACE);
  }

  @Provides
  Context provideContext() {
    return context;
  }

  @Provides
  Configuration provideConfiguration() {
    return configuration;
  }

  @Provides
  AssetManager provideAssetManager() {
    return context.getAssets();
  }

  @Provides
  @Singleton
  SessionUploader provideSessionUploaderObserver() {
    return new SessionUploader(context);
  }

  /**
   * The SDK variant is checked before the mode. With variant "MARKET" and mode QA, the result is
   * still MarketClient. Only a non-MARKET variant in QA mode gets QaClient; anything else gets
   * MarketClient. Being a singleton, the choice is made once per injector.
   */
  @Provides
  @Singleton
  AbstractClient provideClient(SdkProperties sdkProperties) {
    if ("MARKET".equals(sdkProperties.getVariant())) {
      return new MarketClient();
    }

    if (configuration.mode == Applause.Mode.QA) {
      return new QaClient();
    }

    return new MarketClient();
  }

  /**
   * Returns the client itself, so exception handling goes through the same singleton that owns the
   * sessions.
   */
  @Provides
  CaughtExceptionInterface provideExceptionInterface(AbstractClient client) {
    return client;
  }

  /**
   * Unscoped, so each injection asks the client for its active session at that moment rather than
   * keeping the first one.
   */
  @Provides
  Session provideSession(AbstractClient client) {
    return client.getActiveSession();
  }

  @Provides
  Storage provideSessionStorage(Session session) {
    return session.getStorage();
  }

  @Provides
  AppInfo provideAppInfo(Context context, Configuration configuration) {
    Version appVersion = com.norvavo.android.util.System.getApplicationVersion(context);
    String appName = com.norvavo.android.util.System.getApplicationName(context, context.getPackageName());
    return new AppInfo(appName, appVersion, configuration.apiKey);
  }

  @Provides
  @Singleton
  SmallBitmapCache provideBitmapCache(Context context) {
    // The memory class is in megabytes. For 48 the size is 1024 * 1024 * 48 / 24 = 2097152.
    final int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();

    // Use 1/24th of the available memory for this memory cache.
    final int cacheSize = 1024 * 1024 * memClass / 24;

    return new SmallBitmapCache(cacheSize);
  }

  @Provides
  TutorialDialog provideTutorialDialog(Context context) {
    return new TutorialDialog(context);
  }

  @Provides
  QuickLoginDialog provideQuickLoginDialog(Context context) {
    return new QuickLoginDialog(context);
  }

  @Provides
  PasswordLoginDialog providePasswordLoginDialog(Context context) {
    // The beta flag from Configuration picks the BetaPasswordLoginDialog subclass wherever a
    // PasswordLoginDialog is injected.
    if (configuration.betaEnabled) {
      return new BetaPasswordLoginDialog(context);
    } else {
      return new PasswordLoginDialog(context);
    }
  }

  @Provides
  ApiInterface provideApiInterface(Context context) {
    // The INTERNET permission is checked for the host app's own package. Only when it is granted
    // does the real ApiAdapter come from the injector; otherwise callers get
    // NO_INTERNET_INTERFACE.
    PackageManager pm = context.getPackageManager();
    int internetPermission = pm.checkPermission(Manifest.permission.INTERNET, context.getPackageName());
    if (internetPermission == PackageManager.PERMISSION_GRANTED) {
      return AppInjector.getInstance(ApiAdapter.class);
    } else {
      return ApiInterface.NO_INTERNET_INTERFACE;
    }
  }

  @Provides
  ActivityLifecycleMonitorInterface provideActivityLifecycle() {
    // Devices at API level 14 and above get the injected ActivityLifecycleMonitor; older ones get
    // ActivityLifecycleMonitorInterface.NULL.
    if (Build.VERSION.SDK_INT >= 14) {
      return AppInjector.getInstance(ActivityLifecycleMonitor.class);
    }
    return ActivityLifecycleMonitorInterface.NULL;
  }

  @Provides
  ConnectivityManager provideConnectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Provides
  LocationManager provideLocationManager(Context context) {
    return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  @Provides
  TelephonyManager provideTelephonyManager(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  @Provides
  WifiManager provideWifiManager(Context context) {
    return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
  }

  /**
   * The context argument is unused. getDefaultAdapter returns null on devices without Bluetooth.
   */
  @Provides
  BluetoothAdapter provideBluetoothAdapter(Context context) {
    return BluetoothAdapter.getDefaultAdapter();
  }

  @Provides
  WindowManager provideWindowManager(Context context) {
    return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  }

  /**
   * Each injection gets a new Handler bound to the main looper, so anything posted to it runs on
   * the UI thread.
   */
  @Provides
  Handler provideHandler() {
    return new Handler(Looper.getMainLooper());
  }

  /**
   * Not scoped, so every injection point gets its own new single-thread executor.
   */
  @Provides
  ExecutorService provideSingleThreadExecutorService() {
    return Executors.newSingleThreadExecutor();
  }
}
