/*
 * Builds the object graph that the SDK's classes draw their collaborators from. A Builder takes
 * one DaggerModule, the constructor wires every Provider and MembersInjector once, and the public
 * getters and inject methods then only read that wiring. Providers wrapped in ScopedProvider cache
 * their first result, so each component instance holds one client, two fonts, notifier, shake
 * detector, report, bitmap cache, activity lifecycle interface, build condition, session uploader
 * and navigation center. Injectors for subclasses chain to the injectors of their superclasses, so
 * inject(X) fills the fields of X and of each ancestor that has an injector here. Order matters:
 * each factory captures the provider fields it is given when created, so a dependency must be
 * assigned before the line that uses it, and initialize1 must run after initialize.
 */
package com.norvavo.android.inject;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.auth.AuthStorage$$MembersInjector;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.conditions.BuildCondition;
import com.norvavo.android.conditions.BuildCondition$$Factory;
import com.norvavo.android.conditions.BuildCondition$$MembersInjector;
import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.conditions.bluetooth.BluetoothConditionWatcher;
import com.norvavo.android.conditions.bluetooth.BluetoothConditionWatcher$$MembersInjector;
import com.norvavo.android.conditions.location.CellLocationCondition;
import com.norvavo.android.conditions.location.CellLocationCondition$$MembersInjector;
import com.norvavo.android.conditions.location.GpsLocationCondition;
import com.norvavo.android.conditions.location.GpsLocationCondition$$MembersInjector;
import com.norvavo.android.conditions.location.LocationConditionWatcher;
import com.norvavo.android.conditions.location.LocationConditionWatcher$$MembersInjector;
import com.norvavo.android.conditions.network.NetworkingCondition;
import com.norvavo.android.conditions.network.NetworkingCondition$$MembersInjector;
import com.norvavo.android.conditions.network.WifiNetworkingCondition;
import com.norvavo.android.conditions.system.SystemCondition;
import com.norvavo.android.conditions.system.SystemCondition$$MembersInjector;
import com.norvavo.android.conditions.telephony.TelephonyCondition;
import com.norvavo.android.conditions.telephony.TelephonyCondition$$MembersInjector;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.dialog.ApplauseDialog$$MembersInjector;
import com.norvavo.android.dialog.DisableAppDialog;
import com.norvavo.android.dialog.LoginDialog;
import com.norvavo.android.dialog.LoginDialog$$MembersInjector;
import com.norvavo.android.dialog.LoginDialogWrapper;
import com.norvavo.android.dialog.PasswordLoginDialog;
import com.norvavo.android.dialog.QuickLoginDialog;
import com.norvavo.android.dialog.QuickLoginDialog$$MembersInjector;
import com.norvavo.android.dialog.ReportDialog;
import com.norvavo.android.dialog.ReportDialog$$MembersInjector;
import com.norvavo.android.dialog.ReportDialogWrapper;
import com.norvavo.android.dialog.ReportDialogWrapper$$MembersInjector;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.dialog.TestCycleDialog$$MembersInjector;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.dialog.tutorial.TutorialDialog$$MembersInjector;
import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.log.LoggerInterface;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.logic.IdentifyFinishedListener;
import com.norvavo.android.logic.IdentifyFinishedListener$$MembersInjector;
import com.norvavo.android.logic.LoginDialogLoginFinishedListener;
import com.norvavo.android.logic.LoginDialogLoginFinishedListener$$MembersInjector;
import com.norvavo.android.logic.QaIdentifyHandler;
import com.norvavo.android.logic.QaIdentifyHandler$$MembersInjector;
import com.norvavo.android.logic.SilentLoginFinishedListener;
import com.norvavo.android.logic.SilentLoginFinishedListener$$MembersInjector;
import com.norvavo.android.messages.Report;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.navigation.NavigationCenter$$MembersInjector;
import com.norvavo.android.notification.BaseNotification;
import com.norvavo.android.notification.BaseNotification$$MembersInjector;
import com.norvavo.android.notification.LoginNotification;
import com.norvavo.android.notification.LoginNotification$$Factory;
import com.norvavo.android.notification.LoginNotification$$MembersInjector;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.notification.Notifier$$MembersInjector;
import com.norvavo.android.notification.ReportNotification;
import com.norvavo.android.notification.ReportNotification$$Factory;
import com.norvavo.android.notification.ReportNotification$$MembersInjector;
import com.norvavo.android.notification.UpdateNotification;
import com.norvavo.android.notification.UpdateNotification$$Factory;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.NetworkInterface;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyRequest$$Factory;
import com.norvavo.android.protocol.identify.IdentifyRequest$$MembersInjector;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginRequest$$MembersInjector;
import com.norvavo.android.protocol.model.SplashMessage;
import com.norvavo.android.protocol.model.SplashMessage$$MembersInjector;
import com.norvavo.android.report.GalleryImporter;
import com.norvavo.android.report.GalleryImporter$$MembersInjector;
import com.norvavo.android.report.ReportImpl;
import com.norvavo.android.report.ReportImpl$$MembersInjector;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.session.LoginHandler;
import com.norvavo.android.session.QaLoginHandler;
import com.norvavo.android.session.QaLoginHandler$$MembersInjector;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.SessionCleaner;
import com.norvavo.android.session.SessionUploader;
import com.norvavo.android.session.packet.PacketUploader;
import com.norvavo.android.session.packet.PacketUploader$$MembersInjector;
import com.norvavo.android.ui.ReportActivity;
import com.norvavo.android.ui.ReportActivity$$MembersInjector;
import com.norvavo.android.ui.ScreenshotEditorActivity;
import com.norvavo.android.ui.ScreenshotEditorActivity$$MembersInjector;
import com.norvavo.android.ui.UserListAdapterRow;
import com.norvavo.android.ui.UserListAdapterRow$$MembersInjector;
import com.norvavo.android.ui.font.AbstractFont;
import com.norvavo.android.ui.font.FontAwesome;
import com.norvavo.android.ui.font.FontAwesome$$Factory;
import com.norvavo.android.ui.font.FontMontserrat;
import com.norvavo.android.ui.font.FontMontserrat$$Factory;
import com.norvavo.android.ui.util.AsyncImageLoader;
import com.norvavo.android.ui.util.AsyncImageLoader$$Factory;
import com.norvavo.android.ui.util.AsyncImageLoader$$MembersInjector;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;
import com.norvavo.android.ui.util.LocalAsyncImageLoader$$MembersInjector;
import com.norvavo.android.ui.util.SmallBitmapCache;
import com.norvavo.android.util.DeviceShakenListener;
import com.norvavo.android.util.DeviceShakenListener$$MembersInjector;
import com.norvavo.android.util.ShakeDetector;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitor;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitor$$Factory;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitorInterface;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Implements DaggerAppComponent with no logic of its own at call time: each getter answers from
 * one stored Provider and each inject overload forwards to one stored MembersInjector.
 */
public final class Dagger_DaggerAppComponent implements DaggerAppComponent {
  /**
   * Root of most of the graph: many providers and injectors below take it, so initialize creates
   * it first. It is not wrapped in ScopedProvider, so each get() goes back to the module's
   * factory.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Built from the context; read by the client factory and by the LoginDialog, IdentifyRequest and
   * LoginRequest injectors.
   */
  private Provider<SdkProperties> provideSdkPropertiesProvider;

  /**
   * Wrapped in ScopedProvider, so getAbstractClient and every binding built from it (exception
   * interface, session, QA login handler) share one client per component instance.
   */
  private Provider<AbstractClient> provideClientProvider;

  private Provider<LoggerInterface> provdeLoggerInterfaceProvider;

  private Provider<CaughtExceptionInterface> provideExceptionInterfaceProvider;

  private Provider<QuickLoginDialog> provideQuickLoginDialogProvider;

  private Provider<PasswordLoginDialog> providePasswordLoginDialogProvider;

  /**
   * A no-op injector: AbstractFont has no fields filled here, and both font injectors delegate to
   * it, so fonts get only what their factories pass in.
   */
  private MembersInjector<AbstractFont> abstractFontMembersInjector;

  private MembersInjector<FontMontserrat> fontMontserratMembersInjector;

  /**
   * Cached by ScopedProvider, so getFontMontserrat returns the same instance for the life of this
   * component; the FontAwesome provider below is set up the same way.
   */
  private Provider<FontMontserrat> fontMontserratProvider;

  private MembersInjector<FontAwesome> fontAwesomeMembersInjector;

  private Provider<FontAwesome> fontAwesomeProvider;

  /**
   * Unscoped; read by getAuthStorage and by the PacketUploader and NavigationCenter injectors.
   */
  private Provider<AuthStorage> provideAuthProvider;

  /**
   * Used by many injectors, among them every condition injector except those for BuildCondition,
   * BluetoothConditionWatcher and LocationConditionWatcher.
   */
  private Provider<Configuration> provideConfigurationProvider;

  private Provider<Handler> provideHandlerProvider;

  private Provider<WindowManager> provideWindowManagerProvider;

  /**
   * Built over the WindowManager provider; both activity lifecycle bindings, DeviceShakenListener
   * and NavigationCenter read it. Not scoped, so any sharing of one wrapper depends on the
   * module's factory.
   */
  private Provider<WindowManagerWrapper> provideWindowManagerWrapperProvider;

  private Provider<LoginDialogWrapper> provideLoginDialogWrapperProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  /**
   * Built from the scoped client provider, so every Session handed out here is made from the one
   * AbstractClient of this component.
   */
  private Provider<Session> provideSessionProvider;

  /**
   * Also built from the scoped client; LoginDialog's injector takes this provider, so dialogs and
   * getQaLoginHandler draw from the same binding.
   */
  private Provider<QaLoginHandler> provideQaLoginHandlerProvider;

  private Provider<IdentifyFinishedListener> provideIdentifyFinishedListenerProvider;

  private Provider<DisableAppDialog> provideDisableAppDialogProvider;

  /**
   * Scoped, so getNotifier always returns the one Notifier of this component; that Notifier's
   * fields are filled by notifierMembersInjector only when it is passed to inject(Notifier).
   */
  private Provider<Notifier> provideNotifierProvider;

  private Provider<WifiManager> provideWifiManagerProvider;

  /**
   * Takes both the Wi-Fi and connectivity manager providers; in this class it is read only by
   * getWifiNetworkCondition.
   */
  private Provider<WifiNetworkingCondition> provideWifiNetworkConditionProvider;

  /**
   * Unscoped binding of the concrete monitor, built by its own factory from context and window
   * manager wrapper. It does not share a cache with provideActivityLifecycleProvider, which
   * supplies the interface type.
   */
  private Provider<ActivityLifecycleMonitor> activityLifecycleMonitorProvider;

  private Provider<ShakeDetector> provideShakeDetectorProvider;

  private Provider<Report> provideReportProvider;

  private Provider<ReportInterface> provideReportInterfaceProvider;

  /**
   * Scoped, so the unscoped AsyncImageLoader and LocalAsyncImageLoader instances all receive this
   * one SmallBitmapCache through their injectors.
   */
  private Provider<SmallBitmapCache> provideBitmapCacheProvider;

  private Provider<LoginRequest> provideLoginRequestProvider;

  private Provider<NetworkInterface> provideNetworkInterfaceProvider;

  private Provider<ApiInterface> provideApiInterfaceProvider;

  /**
   * Scoped binding of the interface type, built by the module from the window manager wrapper;
   * NavigationCenter's injector reads this one, not activityLifecycleMonitorProvider.
   */
  private Provider<ActivityLifecycleMonitorInterface> provideActivityLifecycleProvider;

  private Provider<SessionCleaner> provideSessionCleanerProvider;

  /**
   * Not wrapped in ScopedProvider, so whether BuildCondition and PacketUploader receive one shared
   * executor rests on the module's factory.
   */
  private Provider<ExecutorService> provideSingleThreadExecutorServiceProvider;

  /**
   * Built from context and configuration; read by BuildCondition, TestCycleDialog,
   * BaseNotification, IdentifyRequest, LoginRequest and NavigationCenter injectors.
   */
  private Provider<AppInfo> provideAppInfoProvider;

  /**
   * Shared by the BuildCondition factory and inject(BuildCondition), so both fill the same two
   * fields: executor and app info.
   */
  private MembersInjector<BuildCondition> buildConditionMembersInjector;

  private Provider<BuildCondition> buildConditionProvider;

  private Provider<SessionUploader> provideSessionUploaderProvider;

  private Provider<ManifestProvider> provideManifestProvider;

  private Provider<TutorialDialog> provideTutorialDialogProvider;

  /**
   * Scoped; many injectors (dialogs, login listeners, activities, identify listener) take this
   * provider, so they all reach the same NavigationCenter instance of this component.
   */
  private Provider<NavigationCenter> provideNavigationCenterProvider;

  private Provider<File> provideTempFileProvider;

  /**
   * Boxed value; getHasCamera unboxes it, so a null from the module's factory would throw
   * NullPointerException there.
   */
  private Provider<Boolean> provideHasCameraProvider;

  private Provider<Point> provideScreenSizePortraitProvider;

  private Provider<PackageManager> providePackageManagerProvider;

  /**
   * No-op, so inject(AbstractClient) leaves its argument unchanged.
   */
  private MembersInjector<AbstractClient> abstractClientMembersInjector;

  /**
   * No-op root of the view chain: FrameLayout and LinearLayout injectors delegate through
   * ViewGroup to this, so the framework classes contribute no injected fields.
   */
  private MembersInjector<View> viewMembersInjector;

  private MembersInjector<ViewGroup> viewGroupMembersInjector;

  private MembersInjector<FrameLayout> frameLayoutMembersInjector;

  /**
   * Base injector for TestCycleDialog, LoginDialog, TutorialDialog and ReportDialog; each of those
   * first runs this one, then fills its own fields.
   */
  private MembersInjector<ApplauseDialog> applauseDialogMembersInjector;

  private MembersInjector<TestCycleDialog> testCycleDialogMembersInjector;

  private MembersInjector<LoginDialog> loginDialogMembersInjector;

  private MembersInjector<AsyncImageLoader> asyncImageLoaderMembersInjector;

  /**
   * Unscoped: each get() builds a new loader through its factory and runs
   * asyncImageLoaderMembersInjector on it.
   */
  private Provider<AsyncImageLoader> asyncImageLoaderProvider;

  private MembersInjector<QuickLoginDialog> quickLoginDialogMembersInjector;

  private MembersInjector<TutorialDialog> tutorialDialogMembersInjector;

  private MembersInjector<ReportDialog> reportDialogMembersInjector;

  private MembersInjector<LinearLayout> linearLayoutMembersInjector;

  private MembersInjector<UserListAdapterRow> userListAdapterRowMembersInjector;

  /**
   * No-op root for receivers: BaseNotification and BluetoothConditionWatcher chain to it.
   */
  private MembersInjector<BroadcastReceiver> broadcastReceiverMembersInjector;

  private MembersInjector<BaseNotification> baseNotificationMembersInjector;

  private MembersInjector<LoginNotification> loginNotificationMembersInjector;

  /**
   * Read by ReportNotification and DeviceShakenListener injectors; unscoped, so each get() returns
   * what the module's factory yields at that call.
   */
  private Provider<ReportDialogWrapper> provideReportDialogWrapperProvider;

  private MembersInjector<ReportNotification> reportNotificationMembersInjector;

  private MembersInjector<ReportDialogWrapper> reportDialogWrapperMembersInjector;

  private MembersInjector<ReportImpl> reportImplMembersInjector;

  private MembersInjector<DeviceShakenListener> deviceShakenListenerMembersInjector;

  /**
   * Unscoped notification factories: each get() constructs a notification and runs its injector,
   * which walks the BaseNotification chain.
   */
  private Provider<ReportNotification> reportNotificationProvider;

  private MembersInjector<UpdateNotification> updateNotificationMembersInjector;

  private Provider<UpdateNotification> updateNotificationProvider;

  private Provider<LoginNotification> loginNotificationProvider;

  /**
   * Takes the three notification providers, so Notifier's fields come from the unscoped factories
   * above rather than from cached instances.
   */
  private MembersInjector<Notifier> notifierMembersInjector;

  private MembersInjector<SplashMessage> splashMessageMembersInjector;

  private MembersInjector<LoginDialogLoginFinishedListener> loginDialogLoginFinishedListenerMembersInjector;

  /**
   * No-op, so QaLoginHandler gets no fields from its LoginHandler superclass.
   */
  private MembersInjector<LoginHandler> loginHandlerMembersInjector;

  private MembersInjector<QaLoginHandler> qaLoginHandlerMembersInjector;

  private MembersInjector<PacketUploader> packetUploaderMembersInjector;

  private MembersInjector<SilentLoginFinishedListener> silentLoginFinishedListenerMembersInjector;

  private MembersInjector<IdentifyRequest> identifyRequestMembersInjector;

  /**
   * Unscoped: each get() yields a fresh IdentifyRequest filled with configuration, SDK properties,
   * app info and context.
   */
  private Provider<IdentifyRequest> identifyRequestProvider;

  private MembersInjector<QaIdentifyHandler> qaIdentifyHandlerMembersInjector;

  private MembersInjector<LocalAsyncImageLoader> localAsyncImageLoaderMembersInjector;

  /**
   * No-op root of the activity chain Activity, ContextThemeWrapper, ContextWrapper, Context, so
   * activity injectors fill only their own fields.
   */
  private MembersInjector<Context> contextMembersInjector;

  private MembersInjector<ContextWrapper> contextWrapperMembersInjector;

  private MembersInjector<ContextThemeWrapper> contextThemeWrapperMembersInjector;

  private MembersInjector<Activity> activityMembersInjector;

  private MembersInjector<ReportActivity> reportActivityMembersInjector;

  private MembersInjector<LoginRequest> loginRequestMembersInjector;

  private MembersInjector<AuthStorage> authStorageMembersInjector;

  private MembersInjector<BluetoothConditionWatcher> bluetoothConditionWatcherMembersInjector;

  /**
   * Read by the CellLocationCondition, LocationConditionWatcher and TelephonyCondition injectors.
   */
  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  private MembersInjector<CellLocationCondition> cellLocationConditionMembersInjector;

  /**
   * Read by the GpsLocationCondition and LocationConditionWatcher injectors.
   */
  private Provider<LocationManager> provideLocationManagerProvider;

  private MembersInjector<GpsLocationCondition> gpsLocationConditionMembersInjector;

  private MembersInjector<LocationConditionWatcher> locationConditionWatcherMembersInjector;

  private MembersInjector<NetworkingCondition> networkingConditionMembersInjector;

  private MembersInjector<SystemCondition> systemConditionMembersInjector;

  private MembersInjector<TelephonyCondition> telephonyConditionMembersInjector;

  private MembersInjector<IdentifyFinishedListener> identifyFinishedListenerMembersInjector;

  private MembersInjector<NavigationCenter> navigationCenterMembersInjector;

  private MembersInjector<ScreenshotEditorActivity> screenshotEditorActivityMembersInjector;

  private MembersInjector<GalleryImporter> galleryImporterMembersInjector;

  /**
   * The single module every module factory in this class reads from; it is set once in the
   * constructor and never replaced.
   */
  private final DaggerModule daggerModule;

  /**
   * Reached only through Builder.build, which has already rejected a missing module, so the assert
   * is a second check that runs only when assertions are enabled. initialize must run before
   * initialize1, since the latter passes providers set by the former; swapping them would hand
   * null providers to the TelephonyCondition, NavigationCenter and GalleryImporter injectors.
   */
  private Dagger_DaggerAppComponent(Builder builder) {  
    assert builder != null;
    this.daggerModule = builder.daggerModule;
    initialize();
    initialize1();
  }

  /**
   * Each call returns a fresh Builder. Components built from it keep separate ScopedProvider
   * caches, so two components give two clients and two notifiers unless the module's methods
   * themselves return shared objects.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns providers and injectors in dependency order: every create call receives the current
   * field values, so moving a line below a line that uses its field would pass null into that
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // Created first because the SDK properties, dialog, font, manager and many injector factories
    // below take it.
    this.provideContextProvider = DaggerModule$$ProvideContextFactory.create(
          daggerModule);

    this.provideSdkPropertiesProvider = DaggerModule$$ProvideSdkPropertiesFactory.create(
          daggerModule, provideContextProvider);

    // ScopedProvider caches the first client from the factory; later get() calls return that
    // object without asking the module again.
    this.provideClientProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideClientFactory.create(
              daggerModule, provideSdkPropertiesProvider));

    this.provdeLoggerInterfaceProvider = DaggerModule$$ProvdeLoggerInterfaceFactory.create(
          daggerModule);

    this.provideExceptionInterfaceProvider = DaggerModule$$ProvideExceptionInterfaceFactory.create(
          daggerModule, provideClientProvider);

    this.provideQuickLoginDialogProvider = DaggerModule$$ProvideQuickLoginDialogFactory.create(
          daggerModule, provideContextProvider);

    this.providePasswordLoginDialogProvider = DaggerModule$$ProvidePasswordLoginDialogFactory.create(
          daggerModule, provideContextProvider);

    // Must be assigned before the two font injectors that delegate to it.
    this.abstractFontMembersInjector = MembersInjectors.noOp();

    // delegatingTo forwards to the AbstractFont injector, which is no-op, so FontMontserrat gets
    // no injected fields here; its factory still receives this injector.
    this.fontMontserratMembersInjector =
        MembersInjectors.delegatingTo(abstractFontMembersInjector);

    // Factory plus ScopedProvider: the first get() constructs a FontMontserrat with the context,
    // runs its injector, and caches the result.
    this.fontMontserratProvider =
        ScopedProvider.create(
            FontMontserrat$$Factory.create(
              fontMontserratMembersInjector, provideContextProvider));

    this.fontAwesomeMembersInjector =
        MembersInjectors.delegatingTo(abstractFontMembersInjector);

    this.fontAwesomeProvider =
        ScopedProvider.create(
            FontAwesome$$Factory.create(
              fontAwesomeMembersInjector, provideContextProvider));

    this.provideAuthProvider = DaggerModule$$ProvideAuthFactory.create(
          daggerModule);

    this.provideConfigurationProvider = DaggerModule$$ProvideConfigurationFactory.create(
          daggerModule);

    this.provideHandlerProvider = DaggerModule$$ProvideHandlerFactory.create(
          daggerModule);

    this.provideWindowManagerProvider = DaggerModule$$ProvideWindowManagerFactory.create(
          daggerModule, provideContextProvider);

    this.provideWindowManagerWrapperProvider = DaggerModule$$ProvideWindowManagerWrapperFactory.create(
          daggerModule, provideWindowManagerProvider);

    this.provideLoginDialogWrapperProvider = DaggerModule$$ProvideLoginDialogWrapperFactory.create(
          daggerModule);

    this.provideConnectivityManagerProvider = DaggerModule$$ProvideConnectivityManagerFactory.create(
          daggerModule, provideContextProvider);

    this.provideSessionProvider = DaggerModule$$ProvideSessionFactory.create(
          daggerModule, provideClientProvider);

    this.provideQaLoginHandlerProvider = DaggerModule$$ProvideQaLoginHandlerFactory.create(
          daggerModule, provideClientProvider);

    this.provideIdentifyFinishedListenerProvider = DaggerModule$$ProvideIdentifyFinishedListenerFactory.create(
          daggerModule);

    this.provideDisableAppDialogProvider = DaggerModule$$ProvideDisableAppDialogFactory.create(
          daggerModule);

    this.provideNotifierProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideNotifierFactory.create(
              daggerModule));

    this.provideWifiManagerProvider = DaggerModule$$ProvideWifiManagerFactory.create(
          daggerModule, provideContextProvider);

    this.provideWifiNetworkConditionProvider = DaggerModule$$ProvideWifiNetworkConditionFactory.create(
          daggerModule, provideWifiManagerProvider, provideConnectivityManagerProvider);

    // Constructor binding with two arguments, context and window manager wrapper; both providers
    // are assigned above, which this line needs.
    this.activityLifecycleMonitorProvider = ActivityLifecycleMonitor$$Factory.create(
          provideContextProvider, provideWindowManagerWrapperProvider);

    this.provideShakeDetectorProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideShakeDetectorFactory.create(
              daggerModule));

    this.provideReportProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideReportFactory.create(
              daggerModule));

    this.provideReportInterfaceProvider = DaggerModule$$ProvideReportInterfaceFactory.create(
          daggerModule);

    this.provideBitmapCacheProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideBitmapCacheFactory.create(
              daggerModule, provideContextProvider));

    this.provideLoginRequestProvider = DaggerModule$$ProvideLoginRequestFactory.create(
          daggerModule);

    this.provideNetworkInterfaceProvider = DaggerModule$$ProvideNetworkInterfaceFactory.create(
          daggerModule);

    this.provideApiInterfaceProvider = DaggerModule$$ProvideApiInterfaceFactory.create(
          daggerModule, provideContextProvider, provideNetworkInterfaceProvider);

    // Interface-typed monitor held in ScopedProvider; a separate cache from
    // activityLifecycleMonitorProvider, which has none.
    this.provideActivityLifecycleProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideActivityLifecycleFactory.create(
              daggerModule, provideWindowManagerWrapperProvider));

    this.provideSessionCleanerProvider = DaggerModule$$ProvideSessionCleanerFactory.create(
          daggerModule);

    this.provideSingleThreadExecutorServiceProvider = DaggerModule$$ProvideSingleThreadExecutorServiceFactory.create(
          daggerModule);

    this.provideAppInfoProvider = DaggerModule$$ProvideAppInfoFactory.create(
          daggerModule, provideContextProvider, provideConfigurationProvider);

    // Needs the executor and app info providers from the two lines above; this injector then goes
    // into both the factory and inject(BuildCondition).
    this.buildConditionMembersInjector =
        BuildCondition$$MembersInjector.create(
            provideSingleThreadExecutorServiceProvider, provideAppInfoProvider);

    // The first get() constructs a BuildCondition from the context, runs
    // buildConditionMembersInjector on it, and caches the result.
    this.buildConditionProvider =
        ScopedProvider.create(
            BuildCondition$$Factory.create(
              buildConditionMembersInjector, provideContextProvider));

    this.provideSessionUploaderProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideSessionUploaderFactory.create(
              daggerModule));

    this.provideManifestProvider = DaggerModule$$ProvideManifestFactory.create(
          daggerModule);

    this.provideTutorialDialogProvider = DaggerModule$$ProvideTutorialDialogFactory.create(
          daggerModule, provideContextProvider);

    this.provideNavigationCenterProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideNavigationCenterFactory.create(
              daggerModule));

    this.provideTempFileProvider = DaggerModule$$ProvideTempFileFactory.create(
          daggerModule, provideContextProvider);

    this.provideHasCameraProvider = DaggerModule$$ProvideHasCameraFactory.create(
          daggerModule, provideContextProvider);

    this.provideScreenSizePortraitProvider = DaggerModule$$ProvideScreenSizePortraitFactory.create(
          daggerModule, provideWindowManagerProvider);

    this.providePackageManagerProvider = DaggerModule$$ProvidePackageManagerFactory.create(
          daggerModule, provideContextProvider);

    // No-op injector, so inject(AbstractClient) fills nothing.
    this.abstractClientMembersInjector = MembersInjectors.noOp();

    this.viewMembersInjector = MembersInjectors.noOp();

    // Chain example: a FrameLayout subclass runs frameLayoutMembersInjector, which delegates here,
    // which delegates to the no-op view injector, adding no fields.
    this.viewGroupMembersInjector =
        MembersInjectors.delegatingTo(viewMembersInjector);

    this.frameLayoutMembersInjector =
        MembersInjectors.delegatingTo(viewGroupMembersInjector);

    // Superclass fields come from frameLayoutMembersInjector, then navigation center, context,
    // handler and window manager; the navigation center provider must already be set, which is why
    // it is assigned earlier in this method.
    this.applauseDialogMembersInjector =
        ApplauseDialog$$MembersInjector.create(
            frameLayoutMembersInjector,
            provideNavigationCenterProvider,
            provideContextProvider,
            provideHandlerProvider,
            provideWindowManagerProvider);

    this.testCycleDialogMembersInjector =
        TestCycleDialog$$MembersInjector.create(
            applauseDialogMembersInjector, provideAppInfoProvider);

    this.loginDialogMembersInjector =
        LoginDialog$$MembersInjector.create(
            applauseDialogMembersInjector,
            provideSdkPropertiesProvider,
            provideQaLoginHandlerProvider);

    this.asyncImageLoaderMembersInjector =
        AsyncImageLoader$$MembersInjector.create(provideBitmapCacheProvider);

    // Unscoped factory over the injector above; QuickLoginDialog and UserListAdapterRow injectors
    // take this provider, so each of them receives a loader made by this factory.
    this.asyncImageLoaderProvider =
        AsyncImageLoader$$Factory.create(asyncImageLoaderMembersInjector);

    // Chains to the LoginDialog injector, which chains to the ApplauseDialog one, then adds an
    // image loader and configuration.
    this.quickLoginDialogMembersInjector =
        QuickLoginDialog$$MembersInjector.create(
            loginDialogMembersInjector,
            asyncImageLoaderProvider,
            provideConfigurationProvider);

    this.tutorialDialogMembersInjector =
        TutorialDialog$$MembersInjector.create(
            applauseDialogMembersInjector, provideConfigurationProvider);

    this.reportDialogMembersInjector =
        ReportDialog$$MembersInjector.create(
            applauseDialogMembersInjector,
            provideReportInterfaceProvider,
            provideTutorialDialogProvider,
            provideConfigurationProvider);

    this.linearLayoutMembersInjector =
        MembersInjectors.delegatingTo(viewGroupMembersInjector);

    this.userListAdapterRowMembersInjector =
        UserListAdapterRow$$MembersInjector.create(
            linearLayoutMembersInjector, asyncImageLoaderProvider);

    // No-op root shared by the notification and Bluetooth watcher injectors.
    this.broadcastReceiverMembersInjector = MembersInjectors.noOp();

    // Runs the no-op receiver injector, then sets context and app info; the login, report and
    // update notification injectors all build on this one.
    this.baseNotificationMembersInjector =
        BaseNotification$$MembersInjector.create(
            broadcastReceiverMembersInjector,
            provideContextProvider,
            provideAppInfoProvider);

    this.loginNotificationMembersInjector =
        LoginNotification$$MembersInjector.create(
            baseNotificationMembersInjector, provideConfigurationProvider);

    this.provideReportDialogWrapperProvider = DaggerModule$$ProvideReportDialogWrapperFactory.create(
          daggerModule);

    this.reportNotificationMembersInjector =
        ReportNotification$$MembersInjector.create(
            baseNotificationMembersInjector,
            provideReportDialogWrapperProvider,
            provideConfigurationProvider);

    this.reportDialogWrapperMembersInjector =
        ReportDialogWrapper$$MembersInjector.create(
            provideConfigurationProvider,
            provideReportInterfaceProvider,
            provideContextProvider);

    this.reportImplMembersInjector =
        ReportImpl$$MembersInjector.create(
            provideSessionProvider, provideContextProvider);

    this.deviceShakenListenerMembersInjector =
        DeviceShakenListener$$MembersInjector.create(
            provideWindowManagerWrapperProvider, provideReportDialogWrapperProvider);

    // Needs reportNotificationMembersInjector above, which in turn needs
    // provideReportDialogWrapperProvider; the three lines must stay in this order.
    this.reportNotificationProvider =
        ReportNotification$$Factory.create(reportNotificationMembersInjector);

    // UpdateNotification adds no fields of its own, so its injector only forwards to the
    // BaseNotification injector.
    this.updateNotificationMembersInjector =
        MembersInjectors.delegatingTo(baseNotificationMembersInjector);

    this.updateNotificationProvider =
        UpdateNotification$$Factory.create(updateNotificationMembersInjector);

    this.loginNotificationProvider =
        LoginNotification$$Factory.create(loginNotificationMembersInjector);

    // All three notification providers must be assigned above this line; Notifier's injector
    // receives them as providers.
    this.notifierMembersInjector =
        Notifier$$MembersInjector.create(
            reportNotificationProvider,
            updateNotificationProvider,
            loginNotificationProvider);

    this.splashMessageMembersInjector =
        SplashMessage$$MembersInjector.create(provideContextProvider);

    this.loginDialogLoginFinishedListenerMembersInjector =
        LoginDialogLoginFinishedListener$$MembersInjector.create(
            provideNavigationCenterProvider);

    this.loginHandlerMembersInjector = MembersInjectors.noOp();

    // Chains to the no-op LoginHandler injector, then sets context and handler.
    this.qaLoginHandlerMembersInjector =
        QaLoginHandler$$MembersInjector.create(
            loginHandlerMembersInjector, provideContextProvider, provideHandlerProvider);

    this.packetUploaderMembersInjector =
        PacketUploader$$MembersInjector.create(
            provideAuthProvider,
            provideApiInterfaceProvider,
            provideSingleThreadExecutorServiceProvider);

    this.silentLoginFinishedListenerMembersInjector =
        SilentLoginFinishedListener$$MembersInjector.create(
            provideNavigationCenterProvider);

    this.identifyRequestMembersInjector =
        IdentifyRequest$$MembersInjector.create(
            provideConfigurationProvider,
            provideSdkPropertiesProvider,
            provideAppInfoProvider,
            provideContextProvider);

    // Needs identifyRequestMembersInjector above; QaIdentifyHandler's injector two lines down
    // takes this provider.
    this.identifyRequestProvider =
        IdentifyRequest$$Factory.create(identifyRequestMembersInjector);

    this.qaIdentifyHandlerMembersInjector =
        QaIdentifyHandler$$MembersInjector.create(
            identifyRequestProvider, provideApiInterfaceProvider, provideHandlerProvider);

    this.localAsyncImageLoaderMembersInjector =
        LocalAsyncImageLoader$$MembersInjector.create(provideBitmapCacheProvider);

    // Start of the activity chain: each following line wraps the previous injector, so the order
    // Context, ContextWrapper, ContextThemeWrapper, Activity must hold.
    this.contextMembersInjector = MembersInjectors.noOp();

    this.contextWrapperMembersInjector =
        MembersInjectors.delegatingTo(contextMembersInjector);

    this.contextThemeWrapperMembersInjector =
        MembersInjectors.delegatingTo(contextWrapperMembersInjector);

    // ReportActivity and ScreenshotEditorActivity injectors chain to this, so they run the whole
    // no-op chain before filling their own navigation center field.
    this.activityMembersInjector =
        MembersInjectors.delegatingTo(contextThemeWrapperMembersInjector);

    this.reportActivityMembersInjector =
        ReportActivity$$MembersInjector.create(
            activityMembersInjector, provideNavigationCenterProvider);

    this.loginRequestMembersInjector =
        LoginRequest$$MembersInjector.create(
            provideAppInfoProvider,
            provideSdkPropertiesProvider,
            provideContextProvider,
            provideConfigurationProvider);

    this.authStorageMembersInjector =
        AuthStorage$$MembersInjector.create(provideContextProvider);

    this.bluetoothConditionWatcherMembersInjector =
        BluetoothConditionWatcher$$MembersInjector.create(
            broadcastReceiverMembersInjector, provideContextProvider);

    this.provideTelephonyManagerProvider = DaggerModule$$ProvideTelephonyManagerFactory.create(
          daggerModule, provideContextProvider);

    this.cellLocationConditionMembersInjector =
        CellLocationCondition$$MembersInjector.create(
            provideTelephonyManagerProvider, provideConfigurationProvider);

    this.provideLocationManagerProvider = DaggerModule$$ProvideLocationManagerFactory.create(
          daggerModule, provideContextProvider);

    this.gpsLocationConditionMembersInjector =
        GpsLocationCondition$$MembersInjector.create(
            provideConfigurationProvider, provideLocationManagerProvider);

    this.locationConditionWatcherMembersInjector =
        LocationConditionWatcher$$MembersInjector.create(
            provideLocationManagerProvider,
            provideTelephonyManagerProvider,
            provideManifestProvider,
            provideHandlerProvider);

    this.networkingConditionMembersInjector =
        NetworkingCondition$$MembersInjector.create(
            provideConfigurationProvider, provideManifestProvider);

    this.systemConditionMembersInjector =
        SystemCondition$$MembersInjector.create(provideConfigurationProvider);
  }

  /**
   * Continues the wiring; every provider it passes was assigned in initialize, so it must run
   * after that method.
   */
  @SuppressWarnings("unchecked")
  private void initialize1() {
    this.telephonyConditionMembersInjector =
        TelephonyCondition$$MembersInjector.create(
            provideConfigurationProvider, provideTelephonyManagerProvider);

    this.identifyFinishedListenerMembersInjector =
        IdentifyFinishedListener$$MembersInjector.create(
            provideNavigationCenterProvider);

    // Takes nine providers, among them the scoped notifier, shake detector and activity lifecycle
    // interface, so a NavigationCenter injected here shares those instances with the getters of
    // this component.
    this.navigationCenterMembersInjector =
        NavigationCenter$$MembersInjector.create(
            provideNotifierProvider,
            provideAuthProvider,
            provideContextProvider,
            provideShakeDetectorProvider,
            provideConfigurationProvider,
            provideAppInfoProvider,
            provideHandlerProvider,
            provideActivityLifecycleProvider,
            provideWindowManagerWrapperProvider);

    this.screenshotEditorActivityMembersInjector =
        ScreenshotEditorActivity$$MembersInjector.create(
            activityMembersInjector, provideNavigationCenterProvider);

    // Report is scoped, so the GalleryImporter receives the same Report as getReport.
    this.galleryImporterMembersInjector =
        GalleryImporter$$MembersInjector.create(
            provideReportProvider, provideContextProvider, provideHandlerProvider);
  }

  /**
   * Returns the one cached client of this component; repeated calls give the same object.
   */
  @Override
  public AbstractClient getAbstractClient() {
    return provideClientProvider.get();
  }

  @Override
  public LoggerInterface getLoggerInterface() {
    return provdeLoggerInterfaceProvider.get();
  }

  @Override
  public CaughtExceptionInterface getCaughtExceptionInterface() {
    return provideExceptionInterfaceProvider.get();
  }

  @Override
  public QuickLoginDialog getQuickLoginDialog() {
    return provideQuickLoginDialogProvider.get();
  }

  @Override
  public PasswordLoginDialog getPasswordLoginDialog() {
    return providePasswordLoginDialogProvider.get();
  }

  /**
   * Both font getters return their cached instances, created on first call.
   */
  @Override
  public FontMontserrat getFontMontserrat() {
    return fontMontserratProvider.get();
  }

  @Override
  public FontAwesome getFontAwesome() {
    return fontAwesomeProvider.get();
  }

  @Override
  public AuthStorage getAuthStorage() {
    return provideAuthProvider.get();
  }

  @Override
  public Configuration getConfiguration() {
    return provideConfigurationProvider.get();
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public Handler getHandler() {
    return provideHandlerProvider.get();
  }

  /**
   * Returns the raw WindowManager; getWindowManagerWrapper supplies the wrapper built over the
   * same provider.
   */
  @Override
  public WindowManager getManager() {
    return provideWindowManagerProvider.get();
  }

  @Override
  public WindowManagerWrapper getWindowManagerWrapper() {
    return provideWindowManagerWrapperProvider.get();
  }

  @Override
  public LoginDialogWrapper getLoginDialogWrapper() {
    return provideLoginDialogWrapperProvider.get();
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return provideConnectivityManagerProvider.get();
  }

  @Override
  public SdkProperties getProperties() {
    return provideSdkPropertiesProvider.get();
  }

  @Override
  public Session getSession() {
    return provideSessionProvider.get();
  }

  @Override
  public QaLoginHandler getQaLoginHandler() {
    return provideQaLoginHandlerProvider.get();
  }

  @Override
  public IdentifyFinishedListener getIdentifyFinishedListener() {
    return provideIdentifyFinishedListenerProvider.get();
  }

  @Override
  public DisableAppDialog getDisableAppDialog() {
    return provideDisableAppDialogProvider.get();
  }

  @Override
  public Notifier getNotifier() {
    return provideNotifierProvider.get();
  }

  @Override
  public WifiNetworkingCondition getWifiNetworkCondition() {
    return provideWifiNetworkConditionProvider.get();
  }

  /**
   * Uses the unscoped concrete binding; its result is not the object
   * getActivityLifecycleMonitorInterface returns from its own scoped cache.
   */
  @Override
  public ActivityLifecycleMonitor getActivityLifecycleMonitor() {
    return activityLifecycleMonitorProvider.get();
  }

  @Override
  public ShakeDetector getShakeDetector() {
    return provideShakeDetectorProvider.get();
  }

  @Override
  public Report getReport() {
    return provideReportProvider.get();
  }

  @Override
  public ReportInterface getReportInterface() {
    return provideReportInterfaceProvider.get();
  }

  @Override
  public SmallBitmapCache getSmallBitmapCache() {
    return provideBitmapCacheProvider.get();
  }

  @Override
  public LoginRequest getLoginRequest() {
    return provideLoginRequestProvider.get();
  }

  @Override
  public ApiInterface getApiInterface() {
    return provideApiInterfaceProvider.get();
  }

  /**
   * Returns the scoped instance that NavigationCenter's injector also receives.
   */
  @Override
  public ActivityLifecycleMonitorInterface getActivityLifecycleMonitorInterface() {
    return provideActivityLifecycleProvider.get();
  }

  @Override
  public SessionCleaner getSessionCleaner() {
    return provideSessionCleanerProvider.get();
  }

  @Override
  public BuildCondition getBuildCondition() {
    return buildConditionProvider.get();
  }

  @Override
  public SessionUploader getSessionUploader() {
    return provideSessionUploaderProvider.get();
  }

  @Override
  public AppInfo getAppInfo() {
    return provideAppInfoProvider.get();
  }

  @Override
  public ManifestProvider getManifestProvider() {
    return provideManifestProvider.get();
  }

  @Override
  public TutorialDialog getTutorialDialog() {
    return provideTutorialDialogProvider.get();
  }

  @Override
  public NavigationCenter getNavigationCenter() {
    return provideNavigationCenterProvider.get();
  }

  @Override
  public File getTempFile() {
    return provideTempFileProvider.get();
  }

  /**
   * Unboxes the Boolean from its provider, so a null there throws NullPointerException here.
   */
  @Override
  public boolean getHasCamera() {
    return provideHasCameraProvider.get();
  }

  @Override
  public Point getScreenSizePortrait() {
    return provideScreenSizePortraitProvider.get();
  }

  @Override
  public PackageManager getPackageManager() {
    return providePackageManagerProvider.get();
  }

  /**
   * Runs the no-op injector, so the argument is left as it was.
   */
  @Override
  public void inject(AbstractClient abstractClient) {
    abstractClientMembersInjector.injectMembers(abstractClient);
  }

  /**
   * Example chain: the ApplauseDialog injector first runs FrameLayout, then ViewGroup, then View
   * (no-op), and then sets its four own fields.
   */
  @Override
  public void inject(ApplauseDialog applauseDialog) {
    applauseDialogMembersInjector.injectMembers(applauseDialog);
  }

  @Override
  public void inject(TestCycleDialog testCycleDialog) {
    testCycleDialogMembersInjector.injectMembers(testCycleDialog);
  }

  @Override
  public void inject(LoginDialog loginDialog) {
    loginDialogMembersInjector.injectMembers(loginDialog);
  }

  /**
   * Walks QuickLoginDialog, LoginDialog, ApplauseDialog and the view chain, so a quick login
   * dialog gets SDK properties, QA login handler, navigation center, context, handler, window
   * manager, image loader and configuration.
   */
  @Override
  public void inject(QuickLoginDialog quickLoginDialog) {
    quickLoginDialogMembersInjector.injectMembers(quickLoginDialog);
  }

  @Override
  public void inject(TutorialDialog tutorialDialog) {
    tutorialDialogMembersInjector.injectMembers(tutorialDialog);
  }

  @Override
  public void inject(ReportDialog reportDialog) {
    reportDialogMembersInjector.injectMembers(reportDialog);
  }

  @Override
  public void inject(UserListAdapterRow userListAdapterRow) {
    userListAdapterRowMembersInjector.injectMembers(userListAdapterRow);
  }

  @Override
  public void inject(BaseNotification baseNotification) {
    baseNotificationMembersInjector.injectMembers(baseNotification);
  }

  /**
   * Runs BaseNotification's injector (receiver no-op, then context and app info) before setting
   * configuration.
   */
  @Override
  public void inject(LoginNotification loginNotification) {
    loginNotificationMembersInjector.injectMembers(loginNotification);
  }

  @Override
  public void inject(ReportNotification reportNotification) {
    reportNotificationMembersInjector.injectMembers(reportNotification);
  }

  @Override
  public void inject(ReportDialogWrapper reportDialogWrapper) {
    reportDialogWrapperMembersInjector.injectMembers(reportDialogWrapper);
  }

  @Override
  public void inject(ReportImpl report) {
    reportImplMembersInjector.injectMembers(report);
  }

  @Override
  public void inject(DeviceShakenListener deviceShakenListener) {
    deviceShakenListenerMembersInjector.injectMembers(deviceShakenListener);
  }

  /**
   * Fills the Notifier's notification fields from the three unscoped notification providers.
   */
  @Override
  public void inject(Notifier notifier) {
    notifierMembersInjector.injectMembers(notifier);
  }

  @Override
  public void inject(SplashMessage splashMessage) {
    splashMessageMembersInjector.injectMembers(splashMessage);
  }

  @Override
  public void inject(LoginDialogLoginFinishedListener loginDialogLoginFinishedListener) {
    loginDialogLoginFinishedListenerMembersInjector.injectMembers(loginDialogLoginFinishedListener);
  }

  @Override
  public void inject(QaLoginHandler qaLoginHandler) {
    qaLoginHandlerMembersInjector.injectMembers(qaLoginHandler);
  }

  @Override
  public void inject(PacketUploader packetUploader) {
    packetUploaderMembersInjector.injectMembers(packetUploader);
  }

  @Override
  public void inject(SilentLoginFinishedListener silentLoginFinishedListener) {
    silentLoginFinishedListenerMembersInjector.injectMembers(silentLoginFinishedListener);
  }

  @Override
  public void inject(QaIdentifyHandler qaIdentifyHandler) {
    qaIdentifyHandlerMembersInjector.injectMembers(qaIdentifyHandler);
  }

  @Override
  public void inject(IdentifyRequest identifyRequest) {
    identifyRequestMembersInjector.injectMembers(identifyRequest);
  }

  @Override
  public void inject(AsyncImageLoader asyncImageLoader) {
    asyncImageLoaderMembersInjector.injectMembers(asyncImageLoader);
  }

  @Override
  public void inject(LocalAsyncImageLoader localAsyncImageLoader) {
    localAsyncImageLoaderMembersInjector.injectMembers(localAsyncImageLoader);
  }

  /**
   * Runs the activity chain down to the no-op Context injector, then sets the navigation center.
   */
  @Override
  public void inject(ReportActivity reportActivity) {
    reportActivityMembersInjector.injectMembers(reportActivity);
  }

  @Override
  public void inject(LoginRequest loginRequest) {
    loginRequestMembersInjector.injectMembers(loginRequest);
  }

  @Override
  public void inject(AuthStorage storage) {
    authStorageMembersInjector.injectMembers(storage);
  }

  @Override
  public void inject(BluetoothConditionWatcher bluetoothConditionWatcher) {
    bluetoothConditionWatcherMembersInjector.injectMembers(bluetoothConditionWatcher);
  }

  @Override
  public void inject(CellLocationCondition cellLocationCondition) {
    cellLocationConditionMembersInjector.injectMembers(cellLocationCondition);
  }

  @Override
  public void inject(GpsLocationCondition gpsLocationCondition) {
    gpsLocationConditionMembersInjector.injectMembers(gpsLocationCondition);
  }

  @Override
  public void inject(LocationConditionWatcher locationConditionWatcher) {
    locationConditionWatcherMembersInjector.injectMembers(locationConditionWatcher);
  }

  @Override
  public void inject(NetworkingCondition networkingCondition) {
    networkingConditionMembersInjector.injectMembers(networkingCondition);
  }

  @Override
  public void inject(SystemCondition systemCondition) {
    systemConditionMembersInjector.injectMembers(systemCondition);
  }

  @Override
  public void inject(TelephonyCondition telephonyCondition) {
    telephonyConditionMembersInjector.injectMembers(telephonyCondition);
  }

  /**
   * Uses the same injector as the scoped factory, so calling this on the cached BuildCondition
   * sets its executor and app info again.
   */
  @Override
  public void inject(BuildCondition buildCondition) {
    buildConditionMembersInjector.injectMembers(buildCondition);
  }

  @Override
  public void inject(IdentifyFinishedListener identifyFinishedListener) {
    identifyFinishedListenerMembersInjector.injectMembers(identifyFinishedListener);
  }

  /**
   * Sets nine fields from providers; scoped ones yield the same objects each time this is called.
   */
  @Override
  public void inject(NavigationCenter navigationCenter) {
    navigationCenterMembersInjector.injectMembers(navigationCenter);
  }

  @Override
  public void inject(ScreenshotEditorActivity activity) {
    screenshotEditorActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GalleryImporter galleryImporter) {
    galleryImporterMembersInjector.injectMembers(galleryImporter);
  }

  /**
   * Collects the one module the component needs; the private constructor forces callers through
   * builder().
   */
  public static final class Builder {
    private DaggerModule daggerModule;
    
    private Builder() {
    }
    
    /**
     * Fails with IllegalStateException if no module was given; each call makes a new component
     * with its own scoped caches.
     */
    public DaggerAppComponent build() {
      if (daggerModule == null) {
        throw new IllegalStateException("daggerModule must be set");
      }
      return new Dagger_DaggerAppComponent(this);
    }
    
    /**
     * Rejects null at once with NullPointerException, so build only sees a missing module when
     * this was never called; a second call replaces the first module.
     */
    public Builder daggerModule(DaggerModule daggerModule) {
      if (daggerModule == null) {
        throw new NullPointerException("daggerModule");
      }
      this.daggerModule = daggerModule;
      return this;
    }
  }
}
