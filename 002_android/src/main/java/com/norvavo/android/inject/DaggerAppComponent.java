/*
 * Declares the single Dagger dependency graph for the SDK, built from DaggerModule.
 * DaggerInjector.start builds it once through Initializer.init. Afterwards, callers either pull
 * ready objects through the getter methods or hand an existing object to an inject overload so its
 * @Inject members are filled from the same graph. Objects that Android or other code constructs,
 * such as activities, dialogs, notifications and request objects, go through inject, while shared
 * services come out of the getters. Bindings marked @Singleton are shared across every getter and
 * inject call on one component instance, but not across separate components.
 */
package com.norvavo.android.inject;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.WindowManager;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.conditions.BuildCondition;
import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.conditions.bluetooth.BluetoothConditionWatcher;
import com.norvavo.android.conditions.location.CellLocationCondition;
import com.norvavo.android.conditions.location.GpsLocationCondition;
import com.norvavo.android.conditions.location.LocationConditionWatcher;
import com.norvavo.android.conditions.network.NetworkingCondition;
import com.norvavo.android.conditions.network.WifiNetworkingCondition;
import com.norvavo.android.conditions.system.SystemCondition;
import com.norvavo.android.conditions.telephony.TelephonyCondition;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.dialog.DisableAppDialog;
import com.norvavo.android.dialog.LoginDialog;
import com.norvavo.android.dialog.LoginDialogWrapper;
import com.norvavo.android.dialog.PasswordLoginDialog;
import com.norvavo.android.dialog.QuickLoginDialog;
import com.norvavo.android.dialog.ReportDialog;
import com.norvavo.android.dialog.ReportDialogWrapper;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.log.LoggerInterface;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.logic.IdentifyFinishedListener;
import com.norvavo.android.logic.LoginDialogLoginFinishedListener;
import com.norvavo.android.logic.QaIdentifyHandler;
import com.norvavo.android.logic.SilentLoginFinishedListener;
import com.norvavo.android.messages.Report;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.notification.BaseNotification;
import com.norvavo.android.notification.LoginNotification;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.notification.ReportNotification;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.model.SplashMessage;
import com.norvavo.android.report.GalleryImporter;
import com.norvavo.android.report.ReportImpl;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.session.QaLoginHandler;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.SessionCleaner;
import com.norvavo.android.session.SessionUploader;
import com.norvavo.android.session.packet.PacketUploader;
import com.norvavo.android.ui.ReportActivity;
import com.norvavo.android.ui.ScreenshotEditorActivity;
import com.norvavo.android.ui.UserListAdapterRow;
import com.norvavo.android.ui.font.FontAwesome;
import com.norvavo.android.ui.font.FontMontserrat;
import com.norvavo.android.ui.util.AsyncImageLoader;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;
import com.norvavo.android.ui.util.SmallBitmapCache;
import com.norvavo.android.util.DeviceShakenListener;
import com.norvavo.android.util.ShakeDetector;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitor;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitorInterface;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import dagger.Component;
import javax.inject.Singleton;

import java.io.File;

@Component(
    modules = DaggerModule.class
)
@Singleton
public interface DaggerAppComponent {

  /**
   * Nested holder that keeps the build call beside the interface, so callers need not name the
   * class Dagger produces.
   */
  final class Initializer {

    public static DaggerAppComponent init(DaggerModule m) {
      // The module instance passed here supplies the values the module provides, so every object
      // built from this graph sees the same module state.
      return Dagger_DaggerAppComponent.builder().daggerModule(m).build();
    }
  }

  /*=====================================================================
   *                              CORE
   *=====================================================================*/

  AbstractClient getAbstractClient();

  void inject(AbstractClient abstractClient);

  /**=====================================================================
   *                              LOGGER
   *====================================================================*/

  LoggerInterface getLoggerInterface();

  /**=====================================================================
   *                          EXCEPTION HANDLER
   *====================================================================*/

  CaughtExceptionInterface getCaughtExceptionInterface();

  /**=====================================================================
   *                           LOGIN DIALOGS
   *====================================================================*/

  QuickLoginDialog getQuickLoginDialog();

  /**
   * The dialog's binding scope decides whether repeated calls share one instance; an unscoped
   * binding yields a fresh dialog per call.
   */
  PasswordLoginDialog getPasswordLoginDialog();

  /*=====================================================================
   *                             FONTS
   *=====================================================================*/

  FontMontserrat getFontMontserrat();

  /**
   * Fonts are provided like any other binding, so one scoped provider can serve every view that
   * asks.
   */
  FontAwesome getFontAwesome();

  /*=====================================================================
   *                             INJECTS
   *=====================================================================*/

  /**========================================================================================**
   *                                          Activities
   *=========================================================================================*/
  void inject(ReportActivity activity);

  /*=====================================================================
   *                          DIALOGS
   *=====================================================================*/
  void inject(ApplauseDialog dialog);

  void inject(TestCycleDialog testCycleDialog);

  /**
   * Must run after DaggerInjector.start, because DaggerInjector.get returns null until then and no
   * component exists to call this on.
   */
  void inject(LoginDialog dialog);

  /**
   * Java picks the overload by the argument's static type, so a QuickLoginDialog held in a
   * LoginDialog variable reaches the LoginDialog overload, not this one.
   */
  void inject(QuickLoginDialog dialog);

  /**
   * getTutorialDialog builds a TutorialDialog through the graph, while this method only fills an
   * instance that was built by other means.
   */
  void inject(TutorialDialog tutorialDialog);

  void inject(ReportDialog reportDialog);

  /*=====================================================================
   *                      COMPONENTS
   *=====================================================================*/
  void inject(UserListAdapterRow userListAdapterRow);

  void inject(BaseNotification baseNotification);

  /**
   * A LoginNotification injected only through the BaseNotification overload gets just the base
   * fields, so this subtype needs its own entry.
   */
  void inject(LoginNotification loginNotification);

  /**
   * Same per-type rule applies to ReportNotification.
   */
  void inject(ReportNotification reportNotification);

  /*=====================================================================
   *                             MANAGERS
   *=====================================================================*/

  void inject(ReportDialogWrapper reportDialogWrapper);

  /**
   * getReport and getReportInterface are separate bindings; the module decides whether either
   * returns a ReportImpl, and injecting one here does not register it as theirs.
   */
  void inject(ReportImpl reportImpl);

  void inject(DeviceShakenListener shakeListener);

  /**
   * Injecting a Notifier created elsewhere does not make it the instance that getNotifier returns.
   */
  void inject(Notifier notifier);

  void inject(LoginDialogLoginFinishedListener loginDialogLoginFinishedListener);

  /**========================================================================================**
   *                                          SESSION
   *=========================================================================================*/

  void inject(QaLoginHandler loginHandler);

  /**
   * PacketUploader is filled in place; SessionUploader is provided separately through
   * getSessionUploader.
   */
  void inject(PacketUploader packetUploader);

  /**
   * Each listener type needs its own call, for the per-type reason given for the dialogs.
   */
  void inject(SilentLoginFinishedListener loginFinishedListener);

  void inject(QaIdentifyHandler identifyHandler);

  /**========================================================================================**
   *                                          MESSAGES
   *=========================================================================================*/

  void inject(SplashMessage splashMessage);

  /**========================================================================================**
   *                                          PROTOCOL
   *=========================================================================================*/

  void inject(IdentifyRequest identifyRequest);

  /**
   * Only a LoginRequest obtained from getLoginRequest is built by the graph; one created with new
   * must be passed here before use.
   */
  void inject(LoginRequest loginRequest);

  void inject(AuthStorage authStorage);

  /*=====================================================================
   *                              IMAGE LOADERS
   *====================================================================*/
  void inject(AsyncImageLoader asyncImageLoader);

  /**
   * The two loaders have distinct overloads, so each gets its own members regardless of any shared
   * supertype.
   */
  void inject(LocalAsyncImageLoader localAsyncImageLoader);

  /*=====================================================================
   *                             CONDITIONS
   *=====================================================================*/

  void inject(BluetoothConditionWatcher bluetoothConditionWatcher);

  void inject(CellLocationCondition cellLocationCondition);

  void inject(GpsLocationCondition gpsLocationCondition);

  void inject(LocationConditionWatcher locationConditionWatcher);

  void inject(NetworkingCondition networkingCondition);

  void inject(SystemCondition systemCondition);

  void inject(TelephonyCondition telephonyCondition);

  /**
   * getBuildCondition also supplies a BuildCondition; this overload serves instances made outside
   * the graph.
   */
  void inject(BuildCondition buildCondition);

  /*=====================================================================
   *                             OTHER
   *=====================================================================*/
  void inject(IdentifyFinishedListener identifyFinishedListener);

  void inject(NavigationCenter navigationCenter);

  /**
   * Activities are created by Android, not by Dagger, so injection must happen from the activity
   * once it exists.
   */
  void inject(ScreenshotEditorActivity screenshotEditorActivity);

  /*=====================================================================
   *                           NORMAL METHODS
   *=====================================================================*/

  Context getContext();

  Handler getHandler();

  /**
   * getManager provides the raw WindowManager, and getWindowManagerWrapper provides the wrapper
   * around window operations; they are separate bindings.
   */
  WindowManager getManager();

  WindowManagerWrapper getWindowManagerWrapper();

  LoginDialogWrapper getLoginDialogWrapper();

  ConnectivityManager getConnectivityManager();

  SdkProperties getProperties();

  Session getSession();

  QaLoginHandler getQaLoginHandler();

  IdentifyFinishedListener getIdentifyFinishedListener();

  DisableAppDialog getDisableAppDialog();

  Notifier getNotifier();

  WifiNetworkingCondition getWifiNetworkCondition();

  /**
   * getActivityLifecycleMonitor and getActivityLifecycleMonitorInterface are independent bindings,
   * so they share one object only if the module maps both to the same scoped instance.
   */
  ActivityLifecycleMonitor getActivityLifecycleMonitor();

  ShakeDetector getShakeDetector();

  Report getReport();

  ReportInterface getReportInterface();

  /**
   * A graph holds one unqualified binding per type, so this is the only plain File any object here
   * can receive.
   */
  File getTempFile();

  /**
   * Point follows the same one-binding rule, and since Point is mutable, a scoped instance altered
   * by one caller is seen by all others.
   */
  Point getScreenSizePortrait();

  /**
   * GalleryImporter is filled in place rather than provided.
   */
  void inject(GalleryImporter galleryImporter);

  SmallBitmapCache getSmallBitmapCache();

  LoginRequest getLoginRequest();

  ApiInterface getApiInterface();

  ActivityLifecycleMonitorInterface getActivityLifecycleMonitorInterface();

  SessionCleaner getSessionCleaner();

  BuildCondition getBuildCondition();

  SessionUploader getSessionUploader();

  AppInfo getAppInfo();

  ManifestProvider getManifestProvider();

  TutorialDialog getTutorialDialog();

  NavigationCenter getNavigationCenter();

  Configuration getConfiguration();

  /**
   * A boolean provision needs a matching boolean or Boolean provider in the module.
   */
  boolean getHasCamera();

  PackageManager getPackageManager();
}
