/*
 * Builds the SDK's object graph from a DaggerModule and an AndroidModule, which a caller hands
 * over through the nested Builder. The constructor keeps both modules and then runs initialize and
 * initialize1. Those two methods assign every Provider and MembersInjector field in dependency
 * order, and no provided object is created at that point. Getters hand out objects by calling
 * get() on the matching provider. The inject overloads fill the fields of objects built elsewhere
 * by running the matching injector chain. Scoped providers keep one instance per component, so
 * every getter, injector and factory that reaches them shares it; the calls must go builder(),
 * both setters, build(), and only then getters or inject.
 */
package com.norvavo.android.inject;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvavo.android.Plugin;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.auth.AuthStorage$$MembersInjector;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.LaunchCount;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.conditions.BuildCondition;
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
import com.norvavo.android.conditions.nfc.NfcAdapterInterface;
import com.norvavo.android.conditions.system.SystemCondition;
import com.norvavo.android.conditions.system.SystemCondition$$MembersInjector;
import com.norvavo.android.conditions.telephony.TelephonyCondition;
import com.norvavo.android.conditions.telephony.TelephonyCondition$$MembersInjector;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.db.DbInterface;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.dialog.ApplauseDialog$$MembersInjector;
import com.norvavo.android.dialog.DisableAppDialog;
import com.norvavo.android.dialog.LoginDialog;
import com.norvavo.android.dialog.LoginDialog$$MembersInjector;
import com.norvavo.android.dialog.LoginDialogWrapper;
import com.norvavo.android.dialog.PasswordLoginDialog;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.dialog.TestCycleDialog$$MembersInjector;
import com.norvavo.android.dialog.report.ReportDialog;
import com.norvavo.android.dialog.report.ReportDialogWrapper;
import com.norvavo.android.dialog.report.ReportDialogWrapper$$MembersInjector;
import com.norvavo.android.dialog.report.ReportView;
import com.norvavo.android.dialog.report.ReportView$$MembersInjector;
import com.norvavo.android.dialog.report.SettingsView;
import com.norvavo.android.dialog.report.SettingsView$$MembersInjector;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.dialog.tutorial.TutorialDialog$$MembersInjector;
import com.norvavo.android.executors.DatabaseExecutor;
import com.norvavo.android.executors.ImageExecutor;
import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.hardware.AttachmentTypeProvider;
import com.norvavo.android.hardware.AttachmentTypeProvider$$MembersInjector;
import com.norvavo.android.hardware.HardwareProxy;
import com.norvavo.android.log.LoggerInterface;
import com.norvavo.android.logic.Client;
import com.norvavo.android.logic.ConditionWatcher;
import com.norvavo.android.logic.IdentifyFinishedListener;
import com.norvavo.android.logic.IdentifyFinishedListener$$Factory;
import com.norvavo.android.logic.IdentifyFinishedListener$$MembersInjector;
import com.norvavo.android.logic.IdentifyHandler;
import com.norvavo.android.logic.IdentifyHandler$$MembersInjector;
import com.norvavo.android.logic.SilentLoginFinishedListener;
import com.norvavo.android.logic.SilentLoginFinishedListener$$MembersInjector;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.navigation.NavigationCenter$$MembersInjector;
import com.norvavo.android.notification.BaseNotification;
import com.norvavo.android.notification.BaseNotification$$MembersInjector;
import com.norvavo.android.notification.NotificationPlugin;
import com.norvavo.android.notification.NotificationPlugin$$MembersInjector;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.notification.Notifier$$MembersInjector;
import com.norvavo.android.notification.ReportNotification;
import com.norvavo.android.notification.ReportNotification$$Factory;
import com.norvavo.android.notification.ReportNotification$$MembersInjector;
import com.norvavo.android.notification.UploadNotification;
import com.norvavo.android.notification.VideoNotification;
import com.norvavo.android.notification.VideoNotification$$Factory;
import com.norvavo.android.notification.VideoNotification$$MembersInjector;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyRequest$$Factory;
import com.norvavo.android.protocol.identify.IdentifyRequest$$MembersInjector;
import com.norvavo.android.protocol.login.CurrentLoginRequest;
import com.norvavo.android.protocol.login.CurrentLoginRequest$$MembersInjector;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.protocol.model.SplashMessage;
import com.norvavo.android.protocol.packet.PacketUploader;
import com.norvavo.android.protocol.packet.PacketUploader$$MembersInjector;
import com.norvavo.android.report.GalleryImporter;
import com.norvavo.android.report.GalleryImporter$$MembersInjector;
import com.norvavo.android.report.ReportImpl;
import com.norvavo.android.report.ReportImpl$$MembersInjector;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.report.camera.CameraImportManager;
import com.norvavo.android.report.video.MediaProjectionManagerWrapper;
import com.norvavo.android.report.video.RecordingSession;
import com.norvavo.android.screenshot.ScreenshotHelper;
import com.norvavo.android.session.LoginHandler;
import com.norvavo.android.session.LoginHandler$$Factory;
import com.norvavo.android.session.LoginHandler$$MembersInjector;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.Session$$MembersInjector;
import com.norvavo.android.shake.DeviceShakenListener;
import com.norvavo.android.shake.DeviceShakenListener$$MembersInjector;
import com.norvavo.android.shake.ShakePlugin;
import com.norvavo.android.shake.ShakePlugin$$MembersInjector;
import com.norvavo.android.sketch.ScreenshotEditorActivity;
import com.norvavo.android.ui.AbstractAttachmentsFragment;
import com.norvavo.android.ui.AbstractAttachmentsFragment$$MembersInjector;
import com.norvavo.android.ui.FeedbackActivity;
import com.norvavo.android.ui.FeedbackActivity$$MembersInjector;
import com.norvavo.android.ui.FeedbackDescriptionFragment;
import com.norvavo.android.ui.FeedbackDescriptionFragment$$MembersInjector;
import com.norvavo.android.ui.FeedbackRatingFragment;
import com.norvavo.android.ui.ProblemActionPerformedFragment;
import com.norvavo.android.ui.ProblemActivity;
import com.norvavo.android.ui.ProblemActivity$$MembersInjector;
import com.norvavo.android.ui.ProblemActualResultFragment;
import com.norvavo.android.ui.ProblemActualResultFragment$$MembersInjector;
import com.norvavo.android.ui.ProblemExpectedResultFragment;
import com.norvavo.android.ui.ProblemExpectedResultFragment$$MembersInjector;
import com.norvavo.android.ui.ProblemSeverityFragment;
import com.norvavo.android.ui.ProblemSeverityFragment$$MembersInjector;
import com.norvavo.android.ui.ProblemTitleFragment;
import com.norvavo.android.ui.ReportActivity;
import com.norvavo.android.ui.ReportActivity$$MembersInjector;
import com.norvavo.android.ui.steps.StepTextWatcher;
import com.norvavo.android.ui.steps.StepView;
import com.norvavo.android.ui.steps.StepsLayout;
import com.norvavo.android.ui.steps.StepsLayout$$MembersInjector;
import com.norvavo.android.ui.util.BitmapLoaderRunnable;
import com.norvavo.android.ui.util.BitmapLoaderRunnable$$MembersInjector;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;
import com.norvavo.android.ui.util.LocalAsyncImageLoader$$MembersInjector;
import com.norvavo.android.ui.util.ScaledBitmapLoaderRunnable;
import com.norvavo.android.ui.util.ScaledBitmapLoaderRunnable$$MembersInjector;
import com.norvavo.android.ui.util.SmallBitmapCache;
import com.norvavo.android.ui.util.VideoThumbnailLoaderRunnable;
import com.norvavo.android.ui.util.VideoThumbnailLoaderRunnable$$MembersInjector;
import com.norvavo.android.util.AnimationLoader;
import com.norvavo.android.util.ImageOperationManager;
import com.norvavo.android.util.PreferencesStore;
import com.norvavo.android.util.VersionProvider;
import com.norvavo.android.util.bitmap.BitmapUtils;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import java.io.File;

/**
 * Wires all providers and members injectors once, in the constructor. No module method runs until
 * a getter or injector calls get(). Scoped bindings live exactly as long as this component object.
 */
public final class Dagger_DaggerAppComponent implements DaggerAppComponent {
  /**
   * Scoped, so getClient(), provideSessionProvider, loginHandlerProvider and
   * identifyHandlerMembersInjector all reach the same Client for the life of this component.
   */
  private Provider<Client> provideClientProvider;

  /**
   * Read only by getLoggerInterface(). It is unscoped, so two calls run the DaggerModule method
   * twice.
   */
  private Provider<LoggerInterface> provdeLoggerInterfaceProvider;

  /**
   * Unscoped. It is captured by the PasswordLoginDialog and AppInfo factories and by ten
   * injectors, from TutorialDialog through NavigationCenter. Each of those consumers runs the
   * module method itself whenever it draws a Configuration.
   */
  private Provider<Configuration> provideConfigurationProvider;

  /**
   * Comes from AndroidModule and is unscoped. Every AndroidModule factory except the Handler one
   * takes it, and so do many DaggerModule factories and injectors, so one getContext() call and
   * one injection each run the module method separately.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Each getPasswordLoginDialog() draws a Configuration and a Context and passes them to the
   * module method. No injector is applied to the result here.
   */
  private Provider<PasswordLoginDialog> providePasswordLoginDialogProvider;

  /**
   * Scoped. The TestCycleDialog, PacketUploader and Session injectors and getDbInterface() all
   * share one DbInterface.
   */
  private Provider<DbInterface> provideDbInterfaceProvider;

  /**
   * Scoped. getFeedback(), the attachment model factory, and the ReportDialogWrapper,
   * FeedbackActivity and FeedbackDescriptionFragment injectors all see one FeedbackModel.
   */
  private Provider<FeedbackModel> provideFeedbackProvider;

  /**
   * Scoped. getBug(), the attachment model factory, StepsLayout and the ReportDialogWrapper,
   * ProblemActivity, ProblemExpectedResult, ProblemSeverity and ProblemActualResult injectors all
   * share one BugModel.
   */
  private Provider<BugModel> provideBugProvider;

  /**
   * Unscoped. It is read by getAttachmentModel() and captured by galleryImporterMembersInjector,
   * so each GalleryImporter injection reruns the module method against the two scoped models.
   */
  private Provider<AbstractAttachmentModel> provideAttachmentModelProvider;

  /**
   * Scoped, so getImageOperationManager() and every AbstractAttachmentsFragment injection get the
   * same manager.
   */
  private Provider<ImageOperationManager> provideImageOperationManagerProvider;

  /**
   * Has no getter. Its only reader is provideNfcAdapterInterfaceProvider, so each
   * NfcAdapterInterface request also runs this AndroidModule method with a fresh Context draw.
   */
  private Provider<NfcManager> provideNfcMangerProvider;

  /**
   * Unscoped. For example, two getNfcAdapterInterface() calls run this module method twice, the
   * NfcManager method twice and the Context method twice.
   */
  private Provider<NfcAdapterInterface> provideNfcAdapterInterfaceProvider;

  /**
   * Reached only through getAudioManager(). Each call runs the AndroidModule method with a newly
   * drawn Context.
   */
  private Provider<AudioManager> provideAudioManagerProvider;

  /**
   * Unscoped. The IdentifyFinishedListener factory and injector, the Session and SettingsView
   * injectors and getAuthStorage() each run the module method when they draw one. The objects it
   * returns are not run through authStorageMembersInjector in this component.
   */
  private Provider<AuthStorage> provideAuthProvider;

  /**
   * Unscoped. It feeds RecordingSession, UiExecutor, both LoginHandler paths,
   * LocationConditionWatcher, the three bitmap runnables and GalleryImporter. The two scoped
   * consumers, RecordingSession and UiExecutor, keep only the Handler they draw on their first
   * get().
   */
  private Provider<Handler> provideHandlerProvider;

  /**
   * Feeds WindowManagerWrapper and HardwareProxy, and getManager() exposes it directly. All three
   * paths run the AndroidModule method on every draw.
   */
  private Provider<WindowManager> provideWindowManagerProvider;

  /**
   * Unscoped wrapper over a newly drawn WindowManager. It is read by getWindowManagerWrapper() and
   * by navigationCenterMembersInjector.
   */
  private Provider<WindowManagerWrapper> provideWindowManagerWrapperProvider;

  /**
   * The module method takes no other provider. Only getLoginDialogWrapper() reads it.
   */
  private Provider<LoginDialogWrapper> provideLoginDialogWrapperProvider;

  /**
   * Shared as a provider, not as an instance, by WifiNetworkingCondition, HardwareProxy and
   * getConnectivityManager(). Each of them triggers its own module call.
   */
  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  /**
   * Built from Context on each draw. It is read by getProperties() and by the IdentifyRequest and
   * CurrentLoginRequest injectors.
   */
  private Provider<SdkProperties> provideSdkPropertiesProvider;

  private Provider<Session> provideSessionProvider;

  /**
   * Reached only through getDisableAppDialog().
   */
  private Provider<DisableAppDialog> provideDisableAppDialogProvider;

  /**
   * Scoped, so getNotifier() and every NotificationPlugin injection share one Notifier.
   */
  private Provider<Notifier> provideNotifierProvider;

  /**
   * No getter. Only provideWifiNetworkConditionProvider reads it.
   */
  private Provider<WifiManager> provideWifiManagerProvider;

  /**
   * Unscoped. Each getWifiNetworkCondition() draws a new WifiManager and a new ConnectivityManager
   * before calling the module method.
   */
  private Provider<WifiNetworkingCondition> provideWifiNetworkConditionProvider;

  /**
   * Unscoped. It is read by getReportInterface() and captured by the ReportDialogWrapper and
   * ReportView injectors.
   */
  private Provider<ReportInterface> provideReportInterfaceProvider;

  /**
   * Built from Context on each draw. It is captured by the PacketUploader and IdentifyHandler
   * injectors and exposed by getApiInterface().
   */
  private Provider<ApiInterface> provideApiInterfaceProvider;

  /**
   * Unscoped and built from Context and Configuration. Its consumers are PreferencesStore, the
   * TestCycleDialog, BaseNotification, IdentifyRequest, CurrentLoginRequest, SettingsView and
   * NavigationCenter injectors, and getAppInfo(). Only the scoped PreferencesStore keeps a single
   * AppInfo.
   */
  private Provider<AppInfo> provideAppInfoProvider;

  /**
   * Unscoped. It is read by HardwareProxy, by the AttachmentTypeProvider,
   * BluetoothConditionWatcher, LocationConditionWatcher and NetworkingCondition injectors, and by
   * getManifestProvider().
   */
  private Provider<ManifestProvider> provideManifestProvider;

  /**
   * Unscoped. SettingsView receives this provider, and getTutorialDialog() exposes it. The dialogs
   * it returns are not run through tutorialDialogMembersInjector in this component.
   */
  private Provider<TutorialDialog> provideTutorialDialogProvider;

  /**
   * Scoped. The ApplauseDialog, SilentLoginFinishedListener and IdentifyFinishedListener
   * injectors, the IdentifyFinishedListener factory and getNavigationCenter() all share one
   * instance. Its own fields come only from inject(NavigationCenter).
   */
  private Provider<NavigationCenter> provideNavigationCenterProvider;

  /**
   * Read only by getTempFile(). Each call draws a Context and runs the module method.
   */
  private Provider<File> provideTempFileProvider;

  /**
   * Consumers are HardwareProxy, telephonyConditionMembersInjector and getPackageManager().
   */
  private Provider<PackageManager> providePackageManagerProvider;

  /**
   * Scoped and built once from the first Context and Handler drawn. The ReportNotification and
   * VideoNotification injectors and getRecordingSession() share that single session.
   */
  private Provider<RecordingSession> provideRecordingSessionProvider;

  /**
   * Scoped. Only getMediaProjectionManagerWrapper() reads it, so the first call fixes the instance
   * for this component.
   */
  private Provider<MediaProjectionManagerWrapper> provideMediaProjectionManagerWrapperProvider;

  /**
   * Read by stepsLayoutMembersInjector and getLayoutInflater(). It is unscoped, so each
   * StepsLayout injection draws its own inflater.
   */
  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  /**
   * Scoped. PreferencesStore, the LoginHandler factory, identifyHandlerMembersInjector and
   * getSdkExecutor() share one executor.
   */
  private Provider<SdkExecutor> provideSdkExecutorProvider;

  /**
   * Scoped. LaunchCount, the TutorialDialog, PacketUploader, SettingsView, AuthStorage,
   * SystemCondition, TelephonyCondition and BuildCondition injectors and getPreferencesStore() all
   * use the one store.
   */
  private Provider<PreferencesStore> providePreferencesStoreProvider;

  /**
   * Read only by getConditionWatcher(). Each call runs the module method with a fresh Context.
   */
  private Provider<ConditionWatcher> provideConditionWatcherProvider;

  /**
   * Scoped. BootstrapConfiguration, Permission, the TutorialDialog, IdentifyFinishedListener,
   * Session, SettingsView, ReportView and NavigationCenter paths and getApiResponseCache() all
   * reach this one cache.
   */
  private Provider<ApiResponseCache> provideApiResponseCacheProvider;

  /**
   * Read by the TutorialDialog and AttachmentTypeProvider injectors and by
   * getBootstrapConfiguration().
   */
  private Provider<BootstrapConfiguration> provideBootstrapConfigurationProvider;

  /**
   * Read by attachmentTypeProviderMembersInjector and getVersionProvider().
   */
  private Provider<VersionProvider> provideVersionProvider;

  /**
   * Its consumers are provideBitmapUtilsProvider and getResources().
   */
  private Provider<Resources> provideResourcesProvider;

  /**
   * Unscoped. The three bitmap runnable injectors, galleryImporterMembersInjector and
   * getBitmapUtils() each draw a new Resources and run the module method.
   */
  private Provider<BitmapUtils> provideBitmapUtilsProvider;

  /**
   * Scoped. Only getLocalAsyncImageLoader() reads it, and the instance is not run through
   * localAsyncImageLoaderMembersInjector in this component.
   */
  private Provider<LocalAsyncImageLoader> provideLocalAsyncTaskLoaderProvider;

  /**
   * Reached only through getTestCycleDialog(), with no injector applied to the result.
   */
  private Provider<TestCycleDialog> provideTestCycleDialogProvider;

  /**
   * Read only by getBootstrapPermission().
   */
  private Provider<Permission> provideBootstrapPermissionProvider;

  /**
   * Read only by getScreenshotHelper().
   */
  private Provider<ScreenshotHelper> provideScreenshotHelperProvider;

  /**
   * Scoped. It is shared by the LocalAsyncImageLoader injector and getImageExecutor().
   */
  private Provider<ImageExecutor> provideImageExecutorProvider;

  /**
   * Scoped. It is built once from the first Handler drawn and shared by the IdentifyHandler and
   * NavigationCenter injectors and getUiExecutor().
   */
  private Provider<UiExecutor> provideUiExecutorProvider;

  /**
   * Scoped. The PacketUploader and Session injectors and getNetworkExecutor() get the same
   * executor.
   */
  private Provider<NetworkExecutor> provideNetworkExecutorProvider;

  /**
   * Scoped. Only getDatabaseExecutor() reads it.
   */
  private Provider<DatabaseExecutor> provideDatabaseExecutorProvider;

  /**
   * Unscoped. Only getQaIdentifyHandler() reads it.
   */
  private Provider<IdentifyHandler> provideQaIdentifyHandlerProvider;

  /**
   * No getter. Its only consumer is provideCameraImportManagerProvider.
   */
  private Provider<ContentResolver> provideContentResolverProvider;

  /**
   * Scoped. The ContentResolver is drawn once, on the first getCameraImportManager(), and kept by
   * the instance the module returns.
   */
  private Provider<CameraImportManager> provideCameraImportManagerProvider;

  /**
   * Read only by getReportDialog(). The dialogs returned do not pass through
   * reportDialogMembersInjector here.
   */
  private Provider<ReportDialog> provideReportDialogProvider;

  /**
   * Scoped over the scoped PreferencesStore. It is shared by buildConditionMembersInjector and
   * getLaunchCount().
   */
  private Provider<LaunchCount> provideLaunchCountProvider;

  /**
   * Scoped. The Session injector and getPacketUploader() share it, and
   * packetUploaderMembersInjector is not applied to it in this component.
   */
  private Provider<PacketUploader> providePacketUploaderProvider;

  /**
   * Unscoped. Each draw pulls PackageManager, WindowManager, ConnectivityManager and
   * ManifestProvider anew; its consumers are attachmentTypeProviderMembersInjector and
   * getHardwareProxy().
   */
  private Provider<HardwareProxy> provideHardwareProxyProvider;

  /**
   * Read only by getAttachmentTypeProvider(). It is not passed through
   * attachmentTypeProviderMembersInjector here.
   */
  private Provider<AttachmentTypeProvider> provideAttachmentTypeProvider;

  /**
   * Scoped. The ReportActivity, LocalAsyncImageLoader, ScaledBitmapLoaderRunnable and
   * VideoThumbnailLoaderRunnable injectors and getSmallBitmapCache() all share one cache.
   */
  private Provider<SmallBitmapCache> provideBitmapCacheProvider;

  /**
   * Read only by getAnimationLoader(). Each call draws a fresh Context.
   */
  private Provider<AnimationLoader> provideAnimationLoaderProvider;

  private MembersInjector<Client> clientMembersInjector;

  /**
   * Root of the view chain. ViewGroup delegates to it, and FrameLayout, LinearLayout and
   * RelativeLayout delegate to ViewGroup.
   */
  private MembersInjector<View> viewMembersInjector;

  private MembersInjector<ViewGroup> viewGroupMembersInjector;

  private MembersInjector<FrameLayout> frameLayoutMembersInjector;

  /**
   * Base injector for the four dialog types. Its fields are set before any subtype field.
   */
  private MembersInjector<ApplauseDialog> applauseDialogMembersInjector;

  private MembersInjector<TestCycleDialog> testCycleDialogMembersInjector;

  /**
   * Has no inject overload. It runs only inside loginHandlerProvider, on LoginHandlers that the
   * provider constructs.
   */
  private MembersInjector<LoginHandler> loginHandlerMembersInjector;

  /**
   * Captured by loginDialogMembersInjector and by the IdentifyFinishedListener injector and
   * factory.
   */
  private Provider<LoginHandler> loginHandlerProvider;

  private MembersInjector<LoginDialog> loginDialogMembersInjector;

  private MembersInjector<TutorialDialog> tutorialDialogMembersInjector;

  private MembersInjector<ReportDialog> reportDialogMembersInjector;

  /**
   * No-op base shared by BaseNotification and BluetoothConditionWatcher.
   */
  private MembersInjector<BroadcastReceiver> broadcastReceiverMembersInjector;

  /**
   * Base of both notification chains. ReportNotification and VideoNotification injections set
   * Context and AppInfo first.
   */
  private MembersInjector<BaseNotification> baseNotificationMembersInjector;

  /**
   * Has no getter. The ReportNotification and DeviceShakenListener injectors are its only readers.
   */
  private Provider<ReportDialogWrapper> provideReportDialogWrapperProvider;

  private MembersInjector<ReportNotification> reportNotificationMembersInjector;

  private MembersInjector<ReportDialogWrapper> reportDialogWrapperMembersInjector;

  private MembersInjector<ReportImpl> reportImplMembersInjector;

  private MembersInjector<DeviceShakenListener> deviceShakenListenerMembersInjector;

  /**
   * Read only by notifierMembersInjector.
   */
  private Provider<ReportNotification> reportNotificationProvider;

  private MembersInjector<VideoNotification> videoNotificationMembersInjector;

  /**
   * Read only by notifierMembersInjector, like reportNotificationProvider.
   */
  private Provider<VideoNotification> videoNotificationProvider;

  /**
   * Unscoped. notifierMembersInjector is its only reader, and no injector runs on what it returns.
   */
  private Provider<UploadNotification> provideUploadNotificationProvider;

  private MembersInjector<Notifier> notifierMembersInjector;

  private MembersInjector<SplashMessage> splashMessageMembersInjector;

  private MembersInjector<PacketUploader> packetUploaderMembersInjector;

  private MembersInjector<SilentLoginFinishedListener> silentLoginFinishedListenerMembersInjector;

  private MembersInjector<IdentifyRequest> identifyRequestMembersInjector;

  /**
   * Its only consumer is identifyHandlerMembersInjector.
   */
  private Provider<IdentifyRequest> identifyRequestProvider;

  private MembersInjector<IdentifyFinishedListener> identifyFinishedListenerMembersInjector;

  /**
   * Its only consumer is identifyHandlerMembersInjector.
   */
  private Provider<IdentifyFinishedListener> identifyFinishedListenerProvider;

  private MembersInjector<IdentifyHandler> identifyHandlerMembersInjector;

  private MembersInjector<LocalAsyncImageLoader> localAsyncImageLoaderMembersInjector;

  /**
   * Root of the Context chain that ends in Activity and then in ReportActivity and
   * ScreenshotEditorActivity.
   */
  private MembersInjector<Context> contextMembersInjector;

  private MembersInjector<ContextWrapper> contextWrapperMembersInjector;

  private MembersInjector<ContextThemeWrapper> contextThemeWrapperMembersInjector;

  private MembersInjector<Activity> activityMembersInjector;

  private MembersInjector<ReportActivity> reportActivityMembersInjector;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private MembersInjector<ProblemActivity> problemActivityMembersInjector;

  /**
   * Base of currentLoginRequestMembersInjector only.
   */
  private MembersInjector<LoginRequest> loginRequestMembersInjector;

  private MembersInjector<CurrentLoginRequest> currentLoginRequestMembersInjector;

  private MembersInjector<Session> sessionMembersInjector;

  private MembersInjector<AttachmentTypeProvider> attachmentTypeProviderMembersInjector;

  /**
   * Base for SettingsView and StepsLayout. It delegates to ViewGroup and so adds no fields.
   */
  private MembersInjector<LinearLayout> linearLayoutMembersInjector;

  private MembersInjector<SettingsView> settingsViewMembersInjector;

  /**
   * Base for ReportView only.
   */
  private MembersInjector<RelativeLayout> relativeLayoutMembersInjector;

  private MembersInjector<ReportView> reportViewMembersInjector;

  /**
   * Shared no-op base for all seven fragment injectors.
   */
  private MembersInjector<Fragment> fragmentMembersInjector;

  private MembersInjector<ProblemExpectedResultFragment> problemExpectedResultFragmentMembersInjector;

  private MembersInjector<StepsLayout> stepsLayoutMembersInjector;

  private MembersInjector<StepView> stepViewMembersInjector;

  /**
   * Has no getter. shakePluginMembersInjector is its only reader.
   */
  private Provider<SensorManager> provideSensorManagerProvider;

  private MembersInjector<Plugin.SimplePluginImpl> simplePluginImplMembersInjector;

  private MembersInjector<ShakePlugin> shakePluginMembersInjector;

  private MembersInjector<FeedbackRatingFragment> feedbackRatingFragmentMembersInjector;

  private MembersInjector<NotificationPlugin> notificationPluginMembersInjector;

  private MembersInjector<AuthStorage> authStorageMembersInjector;

  private MembersInjector<BluetoothConditionWatcher> bluetoothConditionWatcherMembersInjector;

  /**
   * Has no getter. The CellLocationCondition, LocationConditionWatcher and TelephonyCondition
   * injectors read it.
   */
  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  private MembersInjector<CellLocationCondition> cellLocationConditionMembersInjector;

  /**
   * Has no getter. The GpsLocationCondition and LocationConditionWatcher injectors read it.
   */
  private Provider<LocationManager> provideLocationManagerProvider;

  private MembersInjector<GpsLocationCondition> gpsLocationConditionMembersInjector;

  private MembersInjector<LocationConditionWatcher> locationConditionWatcherMembersInjector;

  private MembersInjector<NetworkingCondition> networkingConditionMembersInjector;

  private MembersInjector<SystemCondition> systemConditionMembersInjector;

  private MembersInjector<TelephonyCondition> telephonyConditionMembersInjector;

  private MembersInjector<BuildCondition> buildConditionMembersInjector;

  private MembersInjector<NavigationCenter> navigationCenterMembersInjector;

  private MembersInjector<ScreenshotEditorActivity> screenshotEditorActivityMembersInjector;

  private MembersInjector<RecordingSession> recordingSessionMembersInjector;

  /**
   * These three runnable injectors all take BitmapUtils and Handler. The scaled and video variants
   * also take the scoped SmallBitmapCache.
   */
  private MembersInjector<BitmapLoaderRunnable> bitmapLoaderRunnableMembersInjector;

  private MembersInjector<ScaledBitmapLoaderRunnable> scaledBitmapLoaderRunnableMembersInjector;

  private MembersInjector<VideoThumbnailLoaderRunnable> videoThumbnailLoaderRunnableMembersInjector;

  private MembersInjector<GalleryImporter> galleryImporterMembersInjector;

  private MembersInjector<FeedbackDescriptionFragment> feedbackDescriptionFragmentMembersInjector;

  private MembersInjector<AbstractAttachmentsFragment> abstractAttachmentsFragmentMembersInjector;

  private MembersInjector<ProblemSeverityFragment> problemSeverityFragmentMembersInjector;

  private MembersInjector<ProblemTitleFragment> problemTitleFragmentMembersInjector;

  private MembersInjector<ProblemActualResultFragment> problemActualResultFragmentMembersInjector;

  private MembersInjector<ProblemActionPerformedFragment> problemActionPerformedFragmentMembersInjector;

  private MembersInjector<StepTextWatcher> stepTextWatcherMembersInjector;

  /**
   * These hold the module references the Builder had when build() ran. Later changes to that
   * Builder do not affect this component.
   */
  private final DaggerModule daggerModule;
  private final AndroidModule androidModule;

  private Dagger_DaggerAppComponent(Builder builder) {
    // Checked only when assertions are enabled. build() always passes its own non-null Builder.
    assert builder != null;
    // Only the two module references are taken from the Builder. Initialization below still reads
    // them through the builder argument.
    this.daggerModule = builder.daggerModule;
    this.androidModule = builder.androidModule;
    // initialize1 reads fields that initialize assigns, including viewGroupMembersInjector,
    // frameLayoutMembersInjector, broadcastReceiverMembersInjector, activityMembersInjector and
    // reportActivityMembersInjector. If these two calls were swapped, the chains built in
    // initialize1 would capture null injectors.
    initialize(builder);
    // Must run second; see the constructor comment on the order of these two calls.
    initialize1(builder);
  }

  /**
   * Every call returns a fresh, empty Builder.
   */
  public static Builder builder() {
    // A Builder with neither module set. Calling build() on it right away throws
    // IllegalStateException for daggerModule, which is checked first.
    return new Builder();
  }

  /**
   * Each create call keeps the provider objects it is handed at that moment, so a field must be
   * assigned before any later line passes it on. A field read before its assignment is still null,
   * and the dependent factory would keep that null. For example, providePreferencesStoreProvider
   * needs provideAppInfoProvider and provideSdkExecutorProvider above it, and
   * provideLaunchCountProvider in turn needs providePreferencesStoreProvider. Nothing is
   * constructed here: module methods run only when get() is called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wrapping a factory in ScopedProvider gives one instance per component. The module method
    // runs on the first get(), and every later get() returns that same object. Fields built
    // without ScopedProvider call their module method again on every get().
    this.provideClientProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideClientFactory.create(builder.daggerModule));
        
    // Takes no other provider, so its place in this method does not matter.
    this.provdeLoggerInterfaceProvider =
          DaggerModule$$ProvdeLoggerInterfaceFactory.create(builder.daggerModule);

    // Must stay above providePasswordLoginDialogProvider and provideAppInfoProvider, which capture
    // it below.
    this.provideConfigurationProvider =
          DaggerModule$$ProvideConfigurationFactory.create(builder.daggerModule);

    // Must precede every factory below that takes it. Moving it down would make those factories
    // hold null and fail on their first get().
    this.provideContextProvider =
          AndroidModule$$ProvideContextFactory.create(builder.androidModule);

    // Captures the two providers assigned just above. Swapping this line with either of them would
    // pass null into the factory.
    this.providePasswordLoginDialogProvider =
          DaggerModule$$ProvidePasswordLoginDialogFactory.create(
              builder.daggerModule, provideConfigurationProvider, provideContextProvider);

    // Wrapped in ScopedProvider, so for example getDbInterface() called three times runs the
    // module method once and returns one object three times.
    this.provideDbInterfaceProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideDbInterfaceFactory.create(builder.daggerModule));

    this.provideFeedbackProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideFeedbackFactory.create(builder.daggerModule));

    // Both BugModel and FeedbackModel must be assigned before provideAttachmentModelProvider,
    // which captures them.
    this.provideBugProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideBugFactory.create(builder.daggerModule));

    // Unscoped, but both inputs are scoped. Whichever model the module returns is backed by the
    // same BugModel or FeedbackModel that getBug() and getFeedback() return.
    this.provideAttachmentModelProvider =
          DaggerModule$$ProvideAttachmentModelFactory.create(
              builder.daggerModule, provideBugProvider, provideFeedbackProvider);

    this.provideImageOperationManagerProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideImageOperationManagerFactory.create(builder.daggerModule));

    // Reads provideContextProvider, which was assigned above. It in turn must precede
    // provideNfcAdapterInterfaceProvider.
    this.provideNfcMangerProvider =
          AndroidModule$$ProvideNfcMangerFactory.create(builder.androidModule, provideContextProvider);

    this.provideNfcAdapterInterfaceProvider =
          DaggerModule$$ProvideNfcAdapterInterfaceFactory.create(
              builder.daggerModule, provideNfcMangerProvider);

    this.provideAudioManagerProvider =
          AndroidModule$$ProvideAudioManagerFactory.create(
              builder.androidModule, provideContextProvider);

    this.provideAuthProvider =
          DaggerModule$$ProvideAuthFactory.create(builder.daggerModule);

    // Takes no Context. It must still stay above RecordingSession, UiExecutor and both
    // LoginHandler fields, which capture it.
    this.provideHandlerProvider =
          AndroidModule$$ProvideHandlerFactory.create(builder.androidModule);

    // Needed above provideWindowManagerWrapperProvider and provideHardwareProxyProvider, which
    // read it.
    this.provideWindowManagerProvider =
          AndroidModule$$ProvideWindowManagerFactory.create(
              builder.androidModule, provideContextProvider);

    this.provideWindowManagerWrapperProvider =
          DaggerModule$$ProvideWindowManagerWrapperFactory.create(
              builder.daggerModule, provideWindowManagerProvider);

    this.provideLoginDialogWrapperProvider =
          DaggerModule$$ProvideLoginDialogWrapperFactory.create(builder.daggerModule);

    this.provideConnectivityManagerProvider =
          AndroidModule$$ProvideConnectivityManagerFactory.create(
              builder.androidModule, provideContextProvider);

    // Must precede identifyRequestMembersInjector and currentLoginRequestMembersInjector, which
    // capture it.
    this.provideSdkPropertiesProvider =
          DaggerModule$$ProvideSdkPropertiesFactory.create(
              builder.daggerModule, provideContextProvider);

    // Unscoped, so the module method runs on every getSession(). Each call receives the one scoped
    // Client.
    this.provideSessionProvider =
          DaggerModule$$ProvideSessionFactory.create(builder.daggerModule, provideClientProvider);
        
    this.provideDisableAppDialogProvider =
          DaggerModule$$ProvideDisableAppDialogFactory.create(builder.daggerModule);

    this.provideNotifierProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideNotifierFactory.create(builder.daggerModule));
        
    // Must come before provideWifiNetworkConditionProvider. provideConnectivityManagerProvider,
    // its other input, is also assigned above that line.
    this.provideWifiManagerProvider =
          AndroidModule$$ProvideWifiManagerFactory.create(
              builder.androidModule, provideContextProvider);
        
    this.provideWifiNetworkConditionProvider =
          DaggerModule$$ProvideWifiNetworkConditionFactory.create(
              builder.daggerModule, provideWifiManagerProvider, provideConnectivityManagerProvider);

    this.provideReportInterfaceProvider =
          DaggerModule$$ProvideReportInterfaceFactory.create(builder.daggerModule);

    this.provideApiInterfaceProvider =
          DaggerModule$$ProvideApiInterfaceFactory.create(
              builder.daggerModule, provideContextProvider);

    // Depends on Context and Configuration above. It must itself precede
    // providePreferencesStoreProvider and the several injectors that capture it.
    this.provideAppInfoProvider =
          DaggerModule$$ProvideAppInfoFactory.create(
              builder.daggerModule, provideContextProvider, provideConfigurationProvider);
            
 
    this.provideManifestProvider =
          DaggerModule$$ProvideManifestFactory.create(builder.daggerModule);
            
    this.provideTutorialDialogProvider =
          DaggerModule$$ProvideTutorialDialogFactory.create(
              builder.daggerModule, provideContextProvider);
        
    // Scoped. The module method receives no providers, so the NavigationCenter's fields stay unset
    // until someone calls inject(NavigationCenter) on it.
    this.provideNavigationCenterProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideNavigationCenterFactory.create(builder.daggerModule));
            
    
    this.provideTempFileProvider =
          DaggerModule$$ProvideTempFileFactory.create(builder.daggerModule, provideContextProvider);

    this.providePackageManagerProvider =
          AndroidModule$$ProvidePackageManagerFactory.create(
              builder.androidModule, provideContextProvider);
        
    // The first get() fixes the Context and Handler this session keeps; later calls return the
    // same object without drawing either again.
    this.provideRecordingSessionProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideRecordingSessionFactory.create(
                builder.daggerModule, provideContextProvider, provideHandlerProvider));

    this.provideMediaProjectionManagerWrapperProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideMediaProjectionManagerWrapperFactory.create(
                builder.daggerModule, provideContextProvider));
                
    this.provideLayoutInflaterProvider =
          AndroidModule$$ProvideLayoutInflaterFactory.create(
              builder.androidModule, provideContextProvider);
        
    // Must be assigned above providePreferencesStoreProvider and loginHandlerProvider, which
    // capture it.
    this.provideSdkExecutorProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideSdkExecutorFactory.create(builder.daggerModule));
        
    // Scoped over an unscoped AppInfo. The store is built once, with the AppInfo drawn on its
    // first get(), and later AppInfo draws do not reach it.
    this.providePreferencesStoreProvider =
        ScopedProvider.create(
            DaggerModule$$ProvidePreferencesStoreFactory.create(
                builder.daggerModule,
                provideContextProvider,
                provideAppInfoProvider,
                provideSdkExecutorProvider));
        
    this.provideConditionWatcherProvider =
          DaggerModule$$ProvideConditionWatcherFactory.create(
              builder.daggerModule, provideContextProvider);
        
    // Must precede BootstrapConfiguration, Permission and every injector that captures it. All of
    // those share the one cache this provider builds.
    this.provideApiResponseCacheProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideApiResponseCacheFactory.create(builder.daggerModule));
        
    // Unscoped on top of the scoped ApiResponseCache. Each get() reruns the module method against
    // the same cache instance rather than keeping a first result.
    this.provideBootstrapConfigurationProvider =
          DaggerModule$$ProvideBootstrapConfigurationFactory.create(
              builder.daggerModule, provideApiResponseCacheProvider);
        
    this.provideVersionProvider =
          DaggerModule$$ProvideVersionFactory.create(builder.daggerModule);

    this.provideResourcesProvider =
          AndroidModule$$ProvideResourcesFactory.create(
              builder.androidModule, provideContextProvider);
        
    // Takes provideResourcesProvider, so it must stay below that assignment and above the bitmap
    // runnable injectors in initialize1.
    this.provideBitmapUtilsProvider =
          DaggerModule$$ProvideBitmapUtilsFactory.create(
              builder.daggerModule, provideResourcesProvider);
        
    this.provideLocalAsyncTaskLoaderProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideLocalAsyncTaskLoaderFactory.create(builder.daggerModule));
        
    this.provideTestCycleDialogProvider =
          DaggerModule$$ProvideTestCycleDialogFactory.create(
              builder.daggerModule, provideContextProvider);
        
    // Same pattern as provideBootstrapConfigurationProvider: the module method is re-run against
    // the single ApiResponseCache on each get().
    this.provideBootstrapPermissionProvider =
          DaggerModule$$ProvideBootstrapPermissionFactory.create(
              builder.daggerModule, provideApiResponseCacheProvider);
        
    this.provideScreenshotHelperProvider =
          DaggerModule$$ProvideScreenshotHelperFactory.create(builder.daggerModule);
        
    this.provideImageExecutorProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideImageExecutorFactory.create(builder.daggerModule));
        
    // Scoped. Its Handler is drawn only on the first get(), and later getUiExecutor() calls return
    // that same executor.
    this.provideUiExecutorProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideUiExecutorFactory.create(
                builder.daggerModule, provideHandlerProvider));
        
    this.provideNetworkExecutorProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideNetworkExecutorFactory.create(builder.daggerModule));
        
    this.provideDatabaseExecutorProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideDatabaseExecutorFactory.create(builder.daggerModule));
        
    this.provideQaIdentifyHandlerProvider =
          DaggerModule$$ProvideQaIdentifyHandlerFactory.create(builder.daggerModule);

    this.provideContentResolverProvider =
          AndroidModule$$ProvideContentResolverFactory.create(
              builder.androidModule, provideContextProvider);
        
    // The ContentResolver is drawn only on the first get(), because the result is scoped.
    this.provideCameraImportManagerProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideCameraImportManagerFactory.create(
                builder.daggerModule, provideContentResolverProvider));
        
    this.provideReportDialogProvider =
          DaggerModule$$ProvideReportDialogFactory.create(
              builder.daggerModule, provideContextProvider);
        
    // Needs providePreferencesStoreProvider above. Both are scoped, so the LaunchCount and the
    // store are each built once.
    this.provideLaunchCountProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideLaunchCountFactory.create(
                builder.daggerModule, providePreferencesStoreProvider));
        
    this.providePacketUploaderProvider =
        ScopedProvider.create(
            DaggerModule$$ProvidePacketUploaderFactory.create(builder.daggerModule));
        
    // Four inputs, all assigned above. Each get() draws each of them once, so a single
    // HardwareProxy costs four module calls plus the Context draws they make.
    this.provideHardwareProxyProvider =
          DaggerModule$$ProvideHardwareProxyFactory.create(
              builder.daggerModule,
              providePackageManagerProvider,
              provideWindowManagerProvider,
              provideConnectivityManagerProvider,
              provideManifestProvider);
        
    this.provideAttachmentTypeProvider =
          DaggerModule$$ProvideAttachmentTypeProviderFactory.create(builder.daggerModule);
        
    // Scoped. It must precede reportActivityMembersInjector and the LocalAsyncImageLoader and
    // runnable injectors, which all share it.
    this.provideBitmapCacheProvider =
        ScopedProvider.create(
            DaggerModule$$ProvideBitmapCacheFactory.create(
                builder.daggerModule, provideContextProvider));
        
    this.provideAnimationLoaderProvider =
          DaggerModule$$ProvideAnimationLoaderFactory.create(
              builder.daggerModule, provideContextProvider);
        
    // inject(Client) changes nothing on the object passed in.
    this.clientMembersInjector = MembersInjectors.<Client>noOp();
        
    // Without a delegate, so any chain that ends here stops setting fields.
    this.viewMembersInjector = MembersInjectors.<View>noOp();
        
    // View, ViewGroup and FrameLayout only delegate and end in a no-op, so a type whose injector
    // merely delegates down this chain gets nothing set. StepView is one such type. ApplauseDialog
    // subclasses run this chain first and then set their own fields.
    this.viewGroupMembersInjector = MembersInjectors.<ViewGroup>delegatingTo(viewMembersInjector);
        
    // FrameLayout adds nothing of its own. It exists so that ApplauseDialog and StepView have a
    // FrameLayout base to delegate to.
    this.frameLayoutMembersInjector =
        MembersInjectors.<FrameLayout>delegatingTo(viewGroupMembersInjector);
        
    // TestCycleDialog, LoginDialog and TutorialDialog build on this injector, and ReportDialog
    // delegates to it. A change here alters the fields of all four types.
    this.applauseDialogMembersInjector =
          ApplauseDialog$$MembersInjector.create(
              frameLayoutMembersInjector, provideNavigationCenterProvider, provideContextProvider);
        

    // Runs the ApplauseDialog fields first, then AppInfo and the scoped DbInterface.
    this.testCycleDialogMembersInjector =
          TestCycleDialog$$MembersInjector.create(
              applauseDialogMembersInjector, provideAppInfoProvider, provideDbInterfaceProvider);
        
    // Needs Context and Handler, both assigned above. It must itself precede loginHandlerProvider.
    this.loginHandlerMembersInjector =
        LoginHandler$$MembersInjector.create(provideContextProvider, provideHandlerProvider);
        
    // Unscoped. Each get() constructs a new LoginHandler from Client, SdkExecutor and Handler,
    // then runs loginHandlerMembersInjector on it for its Context and Handler fields. LoginDialog
    // and IdentifyFinishedListener therefore each receive their own LoginHandler, while all of
    // them share the single scoped Client.
    this.loginHandlerProvider =
        LoginHandler$$Factory.create(
            loginHandlerMembersInjector,
            provideClientProvider,
            provideSdkExecutorProvider,
            provideHandlerProvider);
        
    // Must come after loginHandlerProvider. Each LoginDialog injection draws a newly built
    // LoginHandler from it.
    this.loginDialogMembersInjector =
        LoginDialog$$MembersInjector.create(applauseDialogMembersInjector, loginHandlerProvider);
        
    // Mixes scoped and unscoped inputs. The TutorialDialog gets the shared PreferencesStore and
    // ApiResponseCache, but its own draws of Configuration and BootstrapConfiguration.
    this.tutorialDialogMembersInjector =
          TutorialDialog$$MembersInjector.create(
              applauseDialogMembersInjector,
              provideConfigurationProvider,
              providePreferencesStoreProvider,
              provideBootstrapConfigurationProvider,
              provideApiResponseCacheProvider);
        

    // ReportDialog has no injector of its own. inject(ReportDialog) fills only the ApplauseDialog
    // fields: NavigationCenter and Context.
    this.reportDialogMembersInjector =
        MembersInjectors.<ReportDialog>delegatingTo(applauseDialogMembersInjector);
        
    // Assigned before baseNotificationMembersInjector here and before
    // bluetoothConditionWatcherMembersInjector in initialize1, both of which delegate to it.
    this.broadcastReceiverMembersInjector = MembersInjectors.<BroadcastReceiver>noOp();
        
    // Base of the report and video notification injectors, so it must be assigned before either of
    // them.
    this.baseNotificationMembersInjector =
          BaseNotification$$MembersInjector.create(
              broadcastReceiverMembersInjector, provideContextProvider, provideAppInfoProvider);
        
    // Assigned here because reportNotificationMembersInjector and
    // deviceShakenListenerMembersInjector below capture it. Being unscoped, each injection calls
    // the module method again.
    this.provideReportDialogWrapperProvider =
          DaggerModule$$ProvideReportDialogWrapperFactory.create(builder.daggerModule);
    // Delegates to baseNotificationMembersInjector first, then draws a ReportDialogWrapper, a
    // Configuration and the scoped RecordingSession.
    this.reportNotificationMembersInjector =
          ReportNotification$$MembersInjector.create(
              baseNotificationMembersInjector,
              provideReportDialogWrapperProvider,
              provideConfigurationProvider,
              provideRecordingSessionProvider);

    // Nothing in this component applies this injector to wrappers from
    // provideReportDialogWrapperProvider. It runs only through inject(ReportDialogWrapper).
    // BugModel and FeedbackModel come from scoped providers, so every wrapper sees the same two
    // models.
    this.reportDialogWrapperMembersInjector =
          ReportDialogWrapper$$MembersInjector.create(
              provideBugProvider, provideFeedbackProvider, provideReportInterfaceProvider);
        
    // Takes only Context and has no base injector, so inject(ReportImpl) sets that one dependency.
    this.reportImplMembersInjector =
          ReportImpl$$MembersInjector.create(provideContextProvider);
        
    // Each DeviceShakenListener injection draws a ReportDialogWrapper through the unscoped module
    // method.
    this.deviceShakenListenerMembersInjector =
          DeviceShakenListener$$MembersInjector.create(provideReportDialogWrapperProvider);
        

    // Unscoped. Every get() creates a ReportNotification, then fills its BaseNotification fields
    // followed by its own. Notifier receives this provider and the video one, so each injection of
    // a Notifier draws fresh notification objects.
    this.reportNotificationProvider =
        ReportNotification$$Factory.create(reportNotificationMembersInjector);
        
    // Runs the BaseNotification fields, then the scoped RecordingSession, which is the same one
    // the ReportNotification chain receives.
    this.videoNotificationMembersInjector =
          VideoNotification$$MembersInjector.create(
              baseNotificationMembersInjector, provideRecordingSessionProvider);


    // Unscoped. Each get() constructs a new VideoNotification and runs
    // videoNotificationMembersInjector on it.
    this.videoNotificationProvider =
        VideoNotification$$Factory.create(videoNotificationMembersInjector);
        
    // Module-provided, so the UploadNotifications it returns get no injector run here, unlike the
    // report and video notifications built beside it.
    this.provideUploadNotificationProvider =
          DaggerModule$$ProvideUploadNotificationFactory.create(builder.daggerModule);

    // Must come after reportNotificationProvider, videoNotificationProvider and
    // provideUploadNotificationProvider, which it captures. The scoped Notifier from
    // provideNotifierProvider is not run through this injector in this component.
    this.notifierMembersInjector =
        Notifier$$MembersInjector.create(
            reportNotificationProvider, videoNotificationProvider, provideUploadNotificationProvider);
        
    // inject(SplashMessage) sets nothing.
    this.splashMessageMembersInjector = MembersInjectors.<SplashMessage>noOp();
        
    // Each call draws the scoped NetworkExecutor, DbInterface and PreferencesStore, and an
    // unscoped ApiInterface.
    this.packetUploaderMembersInjector =
          PacketUploader$$MembersInjector.create(
              provideNetworkExecutorProvider,
              provideDbInterfaceProvider,
              provideApiInterfaceProvider,
              providePreferencesStoreProvider);
        
    // Takes only the scoped NavigationCenter and has no base injector.
    this.silentLoginFinishedListenerMembersInjector =
          SilentLoginFinishedListener$$MembersInjector.create(provideNavigationCenterProvider);

    // Must precede identifyRequestProvider, which wraps it.
    this.identifyRequestMembersInjector =
          IdentifyRequest$$MembersInjector.create(
              provideConfigurationProvider, provideSdkPropertiesProvider, provideAppInfoProvider);


    // Unscoped. Each get() builds a new IdentifyRequest and injects its Configuration,
    // SdkProperties and AppInfo.
    this.identifyRequestProvider = IdentifyRequest$$Factory.create(identifyRequestMembersInjector);
        
    // Must come after loginHandlerProvider and precede identifyFinishedListenerProvider, which
    // wraps it.
    this.identifyFinishedListenerMembersInjector =
          IdentifyFinishedListener$$MembersInjector.create(
              provideNavigationCenterProvider,
              provideApiResponseCacheProvider,
              provideAuthProvider,
              loginHandlerProvider);
        
    // The same four providers feed both the constructor arguments and the members injector.
    // NavigationCenter and ApiResponseCache are scoped, so both paths see identical instances.
    // loginHandlerProvider builds a new LoginHandler on each get(), so if the constructor and a
    // field both take one, they are two distinct objects. The listener itself is also new on every
    // get().
    this.identifyFinishedListenerProvider =
          IdentifyFinishedListener$$Factory.create(
              identifyFinishedListenerMembersInjector,
              provideNavigationCenterProvider,
              provideApiResponseCacheProvider,
              provideAuthProvider,
              loginHandlerProvider);
        

    // The IdentifyHandler returned by provideQaIdentifyHandlerProvider is not passed through this
    // injector anywhere in this component. Its fields are set through inject(IdentifyHandler).
    // Each injection draws a new IdentifyRequest and a new IdentifyFinishedListener.
    this.identifyHandlerMembersInjector =
          IdentifyHandler$$MembersInjector.create(
              identifyRequestProvider,
              provideApiInterfaceProvider,
              provideUiExecutorProvider,
              identifyFinishedListenerProvider,
              provideSdkExecutorProvider,
              provideClientProvider);
        
    // Sets ImageExecutor and SmallBitmapCache, both scoped, so every injected loader shares the
    // same executor and cache.
    this.localAsyncImageLoaderMembersInjector =
          LocalAsyncImageLoader$$MembersInjector.create(
              provideImageExecutorProvider, provideBitmapCacheProvider);
        
    // End of the Context chain. Any activity without its own injector therefore gets no fields.
    this.contextMembersInjector = MembersInjectors.<Context>noOp();
        
    // Context, ContextWrapper, ContextThemeWrapper and Activity only delegate down to the no-op
    // contextMembersInjector. Activities gain fields only from their own injectors.
    // ScreenshotEditorActivity has none, so inject on it sets nothing.
    this.contextWrapperMembersInjector =
        MembersInjectors.<ContextWrapper>delegatingTo(contextMembersInjector);
        
    // Adds nothing. It keeps the delegation chain intact between ContextWrapper and Activity.
    this.contextThemeWrapperMembersInjector =
        MembersInjectors.<ContextThemeWrapper>delegatingTo(contextWrapperMembersInjector);
        
    // Base for reportActivityMembersInjector here and for screenshotEditorActivityMembersInjector
    // in initialize1.
    this.activityMembersInjector =
        MembersInjectors.<Activity>delegatingTo(contextThemeWrapperMembersInjector);
        
    // FeedbackActivity and ProblemActivity both wrap this injector, so it must be assigned before
    // either of them, including the one in initialize1. Their ReportActivity fields, such as the
    // scoped bitmap cache, are set before their own model field.
    this.reportActivityMembersInjector =
          ReportActivity$$MembersInjector.create(activityMembersInjector, provideBitmapCacheProvider);
        
    // Both inputs are assigned above, so this is the last line that initialize1 may rely on.
    this.feedbackActivityMembersInjector =
          FeedbackActivity$$MembersInjector.create(
              reportActivityMembersInjector, provideFeedbackProvider);
  }

  /**
   * Same ordering rule as initialize. Every field read here was assigned either in initialize or
   * earlier in this method. For example, provideSensorManagerProvider must stay above
   * shakePluginMembersInjector.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {
    // Depends on reportActivityMembersInjector from initialize.
    this.problemActivityMembersInjector =
          ProblemActivity$$MembersInjector.create(
              reportActivityMembersInjector, provideBugProvider);
        
    // Serves only as the base of currentLoginRequestMembersInjector. There is no inject overload
    // for LoginRequest itself.
    this.loginRequestMembersInjector = MembersInjectors.<LoginRequest>noOp();
        
    // Sets AppInfo, SdkProperties and Context after the no-op LoginRequest base.
    this.currentLoginRequestMembersInjector =
          CurrentLoginRequest$$MembersInjector.create(
              loginRequestMembersInjector,
              provideAppInfoProvider,
              provideSdkPropertiesProvider,
              provideContextProvider);
        
    // The Session from provideSessionProvider is not passed through this injector here. Its fields
    // come from inject(Session). ApiResponseCache, PacketUploader, DbInterface and NetworkExecutor
    // are scoped and therefore shared with every other consumer.
    this.sessionMembersInjector =
          Session$$MembersInjector.create(
              provideApiResponseCacheProvider,
              providePacketUploaderProvider,
              provideDbInterfaceProvider,
              provideAuthProvider,
              provideNetworkExecutorProvider);
        
    // All five inputs are assigned in initialize. Each injection draws a new HardwareProxy, which
    // in turn pulls four more providers.
    this.attachmentTypeProviderMembersInjector =
          AttachmentTypeProvider$$MembersInjector.create(
              provideManifestProvider,
              provideVersionProvider,
              provideConfigurationProvider,
              provideBootstrapConfigurationProvider,
              provideHardwareProxyProvider);
        
    // Must precede both settingsViewMembersInjector and stepsLayoutMembersInjector.
    this.linearLayoutMembersInjector =
        MembersInjectors.<LinearLayout>delegatingTo(viewGroupMembersInjector);
        
    // The TutorialDialog it sets comes from provideTutorialDialogProvider, not from
    // tutorialDialogMembersInjector.
    this.settingsViewMembersInjector =
          SettingsView$$MembersInjector.create(
              linearLayoutMembersInjector,
              provideTutorialDialogProvider,
              provideConfigurationProvider,
              providePreferencesStoreProvider,
              provideAuthProvider,
              provideAppInfoProvider,
              provideApiResponseCacheProvider);
        
    // Must precede reportViewMembersInjector, which is its only user.
    this.relativeLayoutMembersInjector =
        MembersInjectors.<RelativeLayout>delegatingTo(viewGroupMembersInjector);
        
    // Runs the no-op RelativeLayout chain, then sets ReportInterface, the shared ApiResponseCache
    // and Configuration.
    this.reportViewMembersInjector =
          ReportView$$MembersInjector.create(
              relativeLayoutMembersInjector,
              provideReportInterfaceProvider,
              provideApiResponseCacheProvider,
              provideConfigurationProvider);
        
    // FeedbackRatingFragment, ProblemTitleFragment and ProblemActionPerformedFragment only
    // delegate to this no-op, so inject on any of them sets nothing. The other fragment injectors
    // add their own model or manager on top of it.
    this.fragmentMembersInjector = MembersInjectors.<Fragment>noOp();
        
    // Each injection gets the scoped BugModel, the same one ProblemActivity and getBug() return.
    this.problemExpectedResultFragmentMembersInjector =
          ProblemExpectedResultFragment$$MembersInjector.create(
              fragmentMembersInjector, provideBugProvider);



    // Sets LayoutInflater and the scoped BugModel after the no-op LinearLayout chain.
    this.stepsLayoutMembersInjector =
          StepsLayout$$MembersInjector.create(
              linearLayoutMembersInjector, provideLayoutInflaterProvider, provideBugProvider);


    // Delegates through FrameLayout, ViewGroup and View to a no-op, so inject(StepView) sets
    // nothing.
    this.stepViewMembersInjector =
        MembersInjectors.<StepView>delegatingTo(frameLayoutMembersInjector);
        
    // Must stay above shakePluginMembersInjector, which captures it. Unscoped, so the module
    // method runs on each injection.
    this.provideSensorManagerProvider =
          AndroidModule$$ProvideSensorManagerFactory.create(
              builder.androidModule, provideContextProvider);
        
    // No-op base for ShakePlugin and NotificationPlugin. Only their own injectors add fields.
    this.simplePluginImplMembersInjector = MembersInjectors.<Plugin.SimplePluginImpl>noOp();
        
    // Captures simplePluginImplMembersInjector and provideSensorManagerProvider, both assigned
    // just above.
    this.shakePluginMembersInjector =
          ShakePlugin$$MembersInjector.create(
              simplePluginImplMembersInjector, provideSensorManagerProvider, provideConfigurationProvider);
        
    // Fields set by this injector: none; the chain ends in the no-op fragmentMembersInjector.
    this.feedbackRatingFragmentMembersInjector =
        MembersInjectors.<FeedbackRatingFragment>delegatingTo(fragmentMembersInjector);
        
    // Gives each NotificationPlugin the scoped Notifier, the same one getNotifier() returns.
    this.notificationPluginMembersInjector =
          NotificationPlugin$$MembersInjector.create(
              simplePluginImplMembersInjector, provideNotifierProvider);
        
    // Sets only PreferencesStore, which is scoped and therefore shared with every other store
    // consumer.
    this.authStorageMembersInjector =
          AuthStorage$$MembersInjector.create(providePreferencesStoreProvider);
        

    // Delegates to the no-op BroadcastReceiver base, then sets Context and ManifestProvider.
    this.bluetoothConditionWatcherMembersInjector =
          BluetoothConditionWatcher$$MembersInjector.create(
              broadcastReceiverMembersInjector, provideContextProvider, provideManifestProvider);
        
    // Captured by cellLocationConditionMembersInjector, locationConditionWatcherMembersInjector
    // and telephonyConditionMembersInjector below, so it must stay above all three.
    this.provideTelephonyManagerProvider =
          AndroidModule$$ProvideTelephonyManagerFactory.create(
              builder.androidModule, provideContextProvider);
        
    // Needs provideTelephonyManagerProvider, assigned above it.
    this.cellLocationConditionMembersInjector =
          CellLocationCondition$$MembersInjector.create(provideTelephonyManagerProvider);
        
    // Captured by gpsLocationConditionMembersInjector and locationConditionWatcherMembersInjector
    // below, so it must stay above both.
    this.provideLocationManagerProvider =
          AndroidModule$$ProvideLocationManagerFactory.create(
              builder.androidModule, provideContextProvider);
        
    // Needs provideLocationManagerProvider, assigned above it.
    this.gpsLocationConditionMembersInjector =
          GpsLocationCondition$$MembersInjector.create(provideLocationManagerProvider);
        
    // All four providers are unscoped, so each injection runs four module methods, plus a Context
    // draw each for the two managers.
    this.locationConditionWatcherMembersInjector =
          LocationConditionWatcher$$MembersInjector.create(
              provideLocationManagerProvider,
              provideTelephonyManagerProvider,
              provideManifestProvider,
              provideHandlerProvider);
        
    // Sets only ManifestProvider.
    this.networkingConditionMembersInjector =
          NetworkingCondition$$MembersInjector.create(provideManifestProvider);
        
    // Sets only the scoped PreferencesStore.
    this.systemConditionMembersInjector =
          SystemCondition$$MembersInjector.create(providePreferencesStoreProvider);
        
    // Captures TelephonyManager from above and PreferencesStore and PackageManager from
    // initialize.
    this.telephonyConditionMembersInjector =
          TelephonyCondition$$MembersInjector.create(
              provideTelephonyManagerProvider,
              providePreferencesStoreProvider,
              providePackageManagerProvider);
        
    // Both inputs are scoped, so every BuildCondition shares one LaunchCount and one
    // PreferencesStore.
    this.buildConditionMembersInjector =
          BuildCondition$$MembersInjector.create(
              provideLaunchCountProvider,
              providePreferencesStoreProvider);
        
    // This is the only path that fills a NavigationCenter's fields. Calling
    // inject(getNavigationCenter()) sets them on the shared instance, and a second call sets them
    // again.
    this.navigationCenterMembersInjector =
          NavigationCenter$$MembersInjector.create(
              provideContextProvider,
              provideConfigurationProvider,
              provideAppInfoProvider,
              provideUiExecutorProvider,
              provideWindowManagerWrapperProvider,
              provideApiResponseCacheProvider);
        
    // Delegates straight to the Activity chain, skipping ReportActivity, so the bitmap cache is
    // not set.
    this.screenshotEditorActivityMembersInjector =
        MembersInjectors.<ScreenshotEditorActivity>delegatingTo(activityMembersInjector);
        
    // The scoped RecordingSession and any instance passed to inject(RecordingSession) receive no
    // fields from this component.
    this.recordingSessionMembersInjector = MembersInjectors.<RecordingSession>noOp();
        
    // Two inputs, with no cache, unlike the scaled and video variants below.
    this.bitmapLoaderRunnableMembersInjector =
          BitmapLoaderRunnable$$MembersInjector.create(
              provideBitmapUtilsProvider, provideHandlerProvider);
        
    this.scaledBitmapLoaderRunnableMembersInjector =
          ScaledBitmapLoaderRunnable$$MembersInjector.create(
              provideBitmapUtilsProvider, provideBitmapCacheProvider, provideHandlerProvider);
        
    this.videoThumbnailLoaderRunnableMembersInjector =
          VideoThumbnailLoaderRunnable$$MembersInjector.create(
              provideBitmapUtilsProvider, provideBitmapCacheProvider, provideHandlerProvider);
        
    // Each injection draws an AbstractAttachmentModel through the unscoped module method, which
    // receives the shared BugModel and FeedbackModel.
    this.galleryImporterMembersInjector =
          GalleryImporter$$MembersInjector.create(
              provideHandlerProvider,
              provideBitmapUtilsProvider,
              provideContextProvider,
              provideAttachmentModelProvider);
        
    // Uses the scoped FeedbackModel, the same one FeedbackActivity and getFeedback() return.
    this.feedbackDescriptionFragmentMembersInjector =
          FeedbackDescriptionFragment$$MembersInjector.create(
              fragmentMembersInjector, provideFeedbackProvider);
        
    // Sets the scoped ImageOperationManager after the no-op fragment base.
    this.abstractAttachmentsFragmentMembersInjector =
          AbstractAttachmentsFragment$$MembersInjector.create(
              fragmentMembersInjector, provideImageOperationManagerProvider);
        
    // Sets the scoped BugModel after the no-op fragment base.
    this.problemSeverityFragmentMembersInjector =
          ProblemSeverityFragment$$MembersInjector.create(fragmentMembersInjector, provideBugProvider);
        
    // No fields of its own, so the injection stops at the no-op fragment base.
    this.problemTitleFragmentMembersInjector =
        MembersInjectors.<ProblemTitleFragment>delegatingTo(fragmentMembersInjector);
        
    // Same pattern as the severity and expected-result fragments: no-op base, then the shared
    // BugModel.
    this.problemActualResultFragmentMembersInjector =
          ProblemActualResultFragment$$MembersInjector.create(
              fragmentMembersInjector, provideBugProvider);
        
    // No fields of its own. It shares this behavior with ProblemTitleFragment.
    this.problemActionPerformedFragmentMembersInjector =
        MembersInjectors.<ProblemActionPerformedFragment>delegatingTo(fragmentMembersInjector);

    // inject(StepTextWatcher) sets nothing.
    this.stepTextWatcherMembersInjector = MembersInjectors.<StepTextWatcher>noOp();
  }

  /**
   * Each getter only calls get() on the matching field. Scoped fields return one shared instance
   * per component, for example Client, DbInterface, BugModel, Notifier and PreferencesStore. The
   * others run their module method on every call.
   */
  @Override
  public Client getClient() {
    // Scoped, so this returns the same Client that sessions, LoginHandlers and IdentifyHandler
    // injections receive.
    return provideClientProvider.get();
  }

  @Override
  public LoggerInterface getLoggerInterface() {
      // Unscoped: each call reaches the DaggerModule method.
      return provdeLoggerInterfaceProvider.get();
  }

  @Override
  public PasswordLoginDialog getPasswordLoginDialog() {
      return providePasswordLoginDialogProvider.get();
  }

  @Override
  public DbInterface getDbInterface() {
      return provideDbInterfaceProvider.get();
  }

  @Override
  public FeedbackModel getFeedback() {
    return provideFeedbackProvider.get();
  }

  @Override
  public BugModel getBug() {
    // Returns the scoped BugModel, the same object the problem fragments, StepsLayout and
    // ProblemActivity receive.
    return provideBugProvider.get();
  }

  @Override
  public AbstractAttachmentModel getAttachmentModel() {
    // Unscoped. Two calls may yield two model objects, but both are built from the shared BugModel
    // and FeedbackModel.
    return provideAttachmentModelProvider.get();
  }

  @Override
  public ImageOperationManager getImageOperationManager() {
    return provideImageOperationManagerProvider.get();
  }

  @Override
  public NfcAdapterInterface getNfcAdapterInterface() {
      return provideNfcAdapterInterfaceProvider.get();
  }

  @Override
  public AudioManager getAudioManager() {
      return provideAudioManagerProvider.get();
  }

  @Override
  public AuthStorage getAuthStorage() {
    // Unscoped. The AuthStorage returned has no injector applied; call inject(AuthStorage) to set
    // its PreferencesStore.
    return provideAuthProvider.get();
  }

  @Override
  public Configuration getConfiguration() {
      return provideConfigurationProvider.get();
  }

  @Override
  public Context getContext() {
      // Each call runs the AndroidModule context method.
      return provideContextProvider.get();
  }

  @Override
  public Handler getHandler() {
    return provideHandlerProvider.get();
  }

  @Override
  public WindowManager getManager() {
    // Returns the WindowManager, the same type that provideWindowManagerWrapperProvider wraps.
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

  /**
   * Not scoped, so every call reaches the module again.
   */
  @Override
  public Session getSession() {
      return provideSessionProvider.get();
  }

  @Override
  public DisableAppDialog getDisableAppDialog() {
      return provideDisableAppDialogProvider.get();
  }

  @Override
  public Notifier getNotifier() {
      // Returns the scoped Notifier. Its notification fields are set only by inject(Notifier), not
      // by this getter.
      return provideNotifierProvider.get();
  }

  @Override
  public WifiNetworkingCondition getWifiNetworkCondition() {
      return provideWifiNetworkConditionProvider.get();
  }

  @Override
  public ReportInterface getReportInterface() {
      return provideReportInterfaceProvider.get();
  }

  @Override
  public ApiInterface getApiInterface() {
      return provideApiInterfaceProvider.get();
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
      // Returns the shared NavigationCenter. Its fields stay unset until inject(NavigationCenter)
      // has run on it.
      return provideNavigationCenterProvider.get();
  }

  /**
   * Not scoped, so every call reaches the module again.
   */
  @Override
  public File getTempFile() {
      return provideTempFileProvider.get();
  }

  @Override
  public PackageManager getPackageManager() {
      return providePackageManagerProvider.get();
  }

  @Override
  public RecordingSession getRecordingSession() {
      // Returns the one RecordingSession of this component, which the notification injectors also
      // hand out.
      return provideRecordingSessionProvider.get();
  }

  @Override
  public MediaProjectionManagerWrapper getMediaProjectionManagerWrapper() {
      return provideMediaProjectionManagerWrapperProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
      return provideLayoutInflaterProvider.get();
  }

  @Override
  public PreferencesStore getPreferencesStore() {
      // Scoped. The first call builds the store with the SdkExecutor and the AppInfo drawn at that
      // moment.
      return providePreferencesStoreProvider.get();
  }

  @Override
  public ConditionWatcher getConditionWatcher() {
      return provideConditionWatcherProvider.get();
  }

  @Override
  public BootstrapConfiguration getBootstrapConfiguration() {
      // Unscoped over the shared cache: each call reruns the module method against that cache.
      return provideBootstrapConfigurationProvider.get();
  }

  @Override
  public VersionProvider getVersionProvider() {
      return provideVersionProvider.get();
  }

  @Override
  public BitmapUtils getBitmapUtils() {
      return provideBitmapUtilsProvider.get();
  }

  @Override
  public LocalAsyncImageLoader getLocalAsyncImageLoader() {
      return provideLocalAsyncTaskLoaderProvider.get();
  }

  @Override
  public TestCycleDialog getTestCycleDialog() {
      return provideTestCycleDialogProvider.get();
  }

  @Override
  public Permission getBootstrapPermission() {
      return provideBootstrapPermissionProvider.get();
  }

  @Override
  public ScreenshotHelper getScreenshotHelper() {
      return provideScreenshotHelperProvider.get();
  }

  @Override
  public ApiResponseCache getApiResponseCache() {
      // Scoped. This is the cache behind BootstrapConfiguration, Permission and many injected
      // fields.
      return provideApiResponseCacheProvider.get();
  }

  @Override
  public ImageExecutor getImageExecutor() {
      return provideImageExecutorProvider.get();
  }

  @Override
  public UiExecutor getUiExecutor() {
      return provideUiExecutorProvider.get();
  }

  @Override
  public Resources getResources() {
      return provideResourcesProvider.get();
  }

  @Override
  public NetworkExecutor getNetworkExecutor() {
      return provideNetworkExecutorProvider.get();
  }

  @Override
  public DatabaseExecutor getDatabaseExecutor() {
      return provideDatabaseExecutorProvider.get();
  }

  @Override
  public SdkExecutor getSdkExecutor() {
      return provideSdkExecutorProvider.get();
  }

  @Override
  public IdentifyHandler getQaIdentifyHandler() {
      // Unscoped, and no injector is applied; use inject(IdentifyHandler) to set its six fields.
      return provideQaIdentifyHandlerProvider.get();
  }

  @Override
  public CameraImportManager getCameraImportManager() {
    return provideCameraImportManagerProvider.get();
  }

  @Override
  public ReportDialog getReportDialog() {
      return provideReportDialogProvider.get();
  }

  @Override
  public LaunchCount getLaunchCount() {
      return provideLaunchCountProvider.get();
  }

  @Override
  public PacketUploader getPacketUploader() {
      return providePacketUploaderProvider.get();
  }

  @Override
  public HardwareProxy getHardwareProxy() {
      return provideHardwareProxyProvider.get();
  }

  @Override
  public AttachmentTypeProvider getAttachmentTypeProvider() {
      return provideAttachmentTypeProvider.get();
  }

  @Override
  public SmallBitmapCache getSmallBitmapCache() {
      // Scoped, the same cache used by ReportActivity and the image loaders.
      return provideBitmapCacheProvider.get();
  }

  @Override
  public AnimationLoader getAnimationLoader() {
      return provideAnimationLoaderProvider.get();
  }

  /**
   * Overloads are chosen by the static type of the argument. Passing a subclass through the
   * overload for its supertype runs only the supertype's injector and leaves the subclass fields
   * unset.
   */
  @Override
  public void inject(Client aClient){
      // The injector is a no-op, so this call changes nothing on the Client.
      clientMembersInjector.injectMembers(aClient);
  }

  @Override
  public void inject(ApplauseDialog aApplauseDialog){
      // Sets NavigationCenter and Context only. A TestCycleDialog passed here as an ApplauseDialog
      // keeps its AppInfo and DbInterface unset.
      applauseDialogMembersInjector.injectMembers(aApplauseDialog);
  }

  @Override
  public void inject(TestCycleDialog aTestCycleDialog){
      // Sets the ApplauseDialog fields first, then AppInfo and DbInterface.
      testCycleDialogMembersInjector.injectMembers(aTestCycleDialog);
  }

  @Override
  public void inject(LoginDialog aLoginDialog){
      // Each call draws a new LoginHandler. Injecting the same dialog twice therefore gives it a
      // second LoginHandler instance.
      loginDialogMembersInjector.injectMembers(aLoginDialog);
  }

  @Override
  public void inject(TutorialDialog aTutorialDialog){
      // The dialog gets ApplauseDialog fields, then Configuration, PreferencesStore,
      // BootstrapConfiguration and ApiResponseCache.
      tutorialDialogMembersInjector.injectMembers(aTutorialDialog);
  }

  @Override
  public void inject(ReportDialog aReportDialog){
      reportDialogMembersInjector.injectMembers(aReportDialog);
  }

  @Override
  public void inject(BaseNotification aBaseNotification){
      // Sets Context and AppInfo after the no-op BroadcastReceiver base.
      baseNotificationMembersInjector.injectMembers(aBaseNotification);
  }

  @Override
  public void inject(ReportNotification aReportNotification){
      // Runs the BaseNotification fields first, then ReportDialogWrapper, Configuration and
      // RecordingSession.
      reportNotificationMembersInjector.injectMembers(aReportNotification);
  }

  @Override
  public void inject(ReportDialogWrapper aReportDialogWrapper){
      // Sets BugModel, FeedbackModel and ReportInterface.
      reportDialogWrapperMembersInjector.injectMembers(aReportDialogWrapper);
  }

  @Override
  public void inject(ReportImpl aReportImpl){
      reportImplMembersInjector.injectMembers(aReportImpl);
  }

  @Override
  public void inject(DeviceShakenListener aDeviceShakenListener){
      // Each call draws a fresh ReportDialogWrapper from the module.
      deviceShakenListenerMembersInjector.injectMembers(aDeviceShakenListener);
  }

  @Override
  public void inject(Notifier aNotifier){
      // Runs notifierMembersInjector, whose three providers were captured in initialize.
      notifierMembersInjector.injectMembers(aNotifier);
  }

  @Override
  public void inject(SplashMessage aSplashMessage){
      // A no-op injector; this call sets nothing.
      splashMessageMembersInjector.injectMembers(aSplashMessage);
  }

  @Override
  public void inject(PacketUploader aPacketUploader){
      // Sets NetworkExecutor, DbInterface, ApiInterface and PreferencesStore.
      packetUploaderMembersInjector.injectMembers(aPacketUploader);
  }

  @Override
  public void inject(SilentLoginFinishedListener aStartSessionFinishedListener){
      // The parameter is named differently from the type, but this is the
      // SilentLoginFinishedListener overload, which sets NavigationCenter.
      silentLoginFinishedListenerMembersInjector.injectMembers(aStartSessionFinishedListener);
  }

  @Override
  public void inject(IdentifyHandler aIdentifyHandler){
      // Sets six fields; IdentifyRequest and IdentifyFinishedListener are newly built for each
      // call.
      identifyHandlerMembersInjector.injectMembers(aIdentifyHandler);
  }

  @Override
  public void inject(IdentifyRequest aIdentifyRequest){
      // Sets Configuration, SdkProperties and AppInfo, the same injector that
      // identifyRequestProvider runs.
      identifyRequestMembersInjector.injectMembers(aIdentifyRequest);
  }

  @Override
  public void inject(LocalAsyncImageLoader aLocalAsyncImageLoader){
      // Sets ImageExecutor and SmallBitmapCache.
      localAsyncImageLoaderMembersInjector.injectMembers(aLocalAsyncImageLoader);
  }

  @Override
  public void inject(ReportActivity aReportActivity){
      // A FeedbackActivity or ProblemActivity passed here as a ReportActivity gets only the bitmap
      // cache, not its model field.
      reportActivityMembersInjector.injectMembers(aReportActivity);
  }

  @Override
  public void inject(FeedbackActivity aActivity){
      // Sets the ReportActivity fields, then the shared FeedbackModel.
      feedbackActivityMembersInjector.injectMembers(aActivity);
  }

  @Override
  public void inject(ProblemActivity aProblemActivity){
      // Sets the ReportActivity fields, then the shared BugModel.
      problemActivityMembersInjector.injectMembers(aProblemActivity);
  }

  @Override
  public void inject(CurrentLoginRequest aLoginRequest){
      // Runs the no-op LoginRequest base, then AppInfo, SdkProperties and Context.
      currentLoginRequestMembersInjector.injectMembers(aLoginRequest);
  }

  @Override
  public void inject(Session aSession){
      // Sets ApiResponseCache, PacketUploader, DbInterface, AuthStorage and NetworkExecutor.
      sessionMembersInjector.injectMembers(aSession);
  }

  @Override
  public void inject(AttachmentTypeProvider aAttachmentTypeProvider){
      // Sets five fields, one of them a HardwareProxy that is rebuilt on each call.
      attachmentTypeProviderMembersInjector.injectMembers(aAttachmentTypeProvider);
  }

  @Override
  public void inject(SettingsView aSettingsView){
      // Sets six fields on top of the no-op LinearLayout chain.
      settingsViewMembersInjector.injectMembers(aSettingsView);
  }

  @Override
  public void inject(ReportView aReportView){
      // Sets ReportInterface, ApiResponseCache and Configuration.
      reportViewMembersInjector.injectMembers(aReportView);
  }

  @Override
  public void inject(ProblemExpectedResultFragment aProblemExpectedResultFragment){
      // Sets the shared BugModel.
      problemExpectedResultFragmentMembersInjector.injectMembers(aProblemExpectedResultFragment);
  }

  @Override
  public void inject(StepsLayout aStepsLayout){
      // Sets LayoutInflater and BugModel.
      stepsLayoutMembersInjector.injectMembers(aStepsLayout);
  }

  @Override
  public void inject(StepView aStepView){
      // Reaches only no-op injectors, so the StepView is left as it was.
      stepViewMembersInjector.injectMembers(aStepView);
  }

  @Override
  public void inject(ShakePlugin aShakePlugin){
      // Sets SensorManager and Configuration after the no-op plugin base.
      shakePluginMembersInjector.injectMembers(aShakePlugin);
  }

  @Override
  public void inject(FeedbackRatingFragment aFeedbackRatingFragment){
      // No fields are set.
      feedbackRatingFragmentMembersInjector.injectMembers(aFeedbackRatingFragment);
  }

  @Override
  public void inject(NotificationPlugin aNotificationPlugin){
      // Sets the scoped Notifier.
      notificationPluginMembersInjector.injectMembers(aNotificationPlugin);
  }

  @Override
  public void inject(AuthStorage aAuthStorage){
      // Sets the scoped PreferencesStore.
      authStorageMembersInjector.injectMembers(aAuthStorage);
  }

  @Override
  public void inject(BluetoothConditionWatcher aBluetoothConditionWatcher){
      // Sets Context and ManifestProvider.
      bluetoothConditionWatcherMembersInjector.injectMembers(aBluetoothConditionWatcher);
  }

  @Override
  public void inject(CellLocationCondition aCellLocationCondition){
      // Sets TelephonyManager.
      cellLocationConditionMembersInjector.injectMembers(aCellLocationCondition);
  }

  @Override
  public void inject(GpsLocationCondition aGpsLocationCondition){
      // Sets LocationManager.
      gpsLocationConditionMembersInjector.injectMembers(aGpsLocationCondition);
  }

  @Override
  public void inject(LocationConditionWatcher aLocationConditionWatcher){
      // Sets LocationManager, TelephonyManager, ManifestProvider and Handler.
      locationConditionWatcherMembersInjector.injectMembers(aLocationConditionWatcher);
  }

  @Override
  public void inject(NetworkingCondition aNetworkingCondition){
      // Sets ManifestProvider.
      networkingConditionMembersInjector.injectMembers(aNetworkingCondition);
  }

  @Override
  public void inject(SystemCondition aSystemCondition){
      // Sets PreferencesStore.
      systemConditionMembersInjector.injectMembers(aSystemCondition);
  }

  @Override
  public void inject(TelephonyCondition aTelephonyCondition){
      // Sets TelephonyManager, PreferencesStore and PackageManager.
      telephonyConditionMembersInjector.injectMembers(aTelephonyCondition);
  }

  @Override
  public void inject(BuildCondition aBuildCondition){
      // Sets LaunchCount and PreferencesStore, both scoped.
      buildConditionMembersInjector.injectMembers(aBuildCondition);
  }

  @Override
  public void inject(IdentifyFinishedListener aIdentifyFinishedListener){
      // Runs only the members injector. Constructor arguments are not involved, and each call
      // draws a new LoginHandler.
      identifyFinishedListenerMembersInjector.injectMembers(aIdentifyFinishedListener);
  }

  @Override
  public void inject(NavigationCenter aNavigationCenter){
      // Sets Context, Configuration, AppInfo, UiExecutor, WindowManagerWrapper and
      // ApiResponseCache.
      navigationCenterMembersInjector.injectMembers(aNavigationCenter);
  }

  @Override
  public void inject(ScreenshotEditorActivity aActivity){
      // Reaches only the no-op Activity chain, so nothing is set.
      screenshotEditorActivityMembersInjector.injectMembers(aActivity);
  }

  @Override
  public void inject(VideoNotification aVideoNotification){
      // Sets the BaseNotification fields, then the shared RecordingSession.
      videoNotificationMembersInjector.injectMembers(aVideoNotification);
  }

  @Override
  public void inject(RecordingSession aRecordingSession){
      // A no-op injector; nothing is set.
      recordingSessionMembersInjector.injectMembers(aRecordingSession);
  }

  @Override
  public void inject(BitmapLoaderRunnable aBitmapLoaderRunnable){
      // Sets BitmapUtils and Handler.
      bitmapLoaderRunnableMembersInjector.injectMembers(aBitmapLoaderRunnable);
  }

  @Override
  public void inject(ScaledBitmapLoaderRunnable aScaledBitmapLoaderRunnable){
      // Sets BitmapUtils, SmallBitmapCache and Handler.
      scaledBitmapLoaderRunnableMembersInjector.injectMembers(aScaledBitmapLoaderRunnable);
  }

  @Override
  public void inject(VideoThumbnailLoaderRunnable aVideoThumbnailLoaderRunnable){
      // Sets BitmapUtils, SmallBitmapCache and Handler, the same set as the scaled runnable.
      videoThumbnailLoaderRunnableMembersInjector.injectMembers(aVideoThumbnailLoaderRunnable);
  }

  @Override
  public void inject(GalleryImporter aGalleryImporter){
      // Sets Handler, BitmapUtils, Context and a newly drawn AbstractAttachmentModel.
      galleryImporterMembersInjector.injectMembers(aGalleryImporter);
  }

  @Override
  public void inject(FeedbackDescriptionFragment aFeedbackDescriptionFragment){
      // Sets the shared FeedbackModel.
      feedbackDescriptionFragmentMembersInjector.injectMembers(aFeedbackDescriptionFragment);
  }

  @Override
  public void inject(AbstractAttachmentsFragment aAbstractAttachmentsFragment){
      // Sets the scoped ImageOperationManager.
      abstractAttachmentsFragmentMembersInjector.injectMembers(aAbstractAttachmentsFragment);
  }

  @Override
  public void inject(ProblemSeverityFragment aProblemSeverityFragment){
      // Sets the shared BugModel.
      problemSeverityFragmentMembersInjector.injectMembers(aProblemSeverityFragment);
  }

  @Override
  public void inject(ProblemTitleFragment aProblemTitleFragment){
      // No fields are set.
      problemTitleFragmentMembersInjector.injectMembers(aProblemTitleFragment);
  }

  @Override
  public void inject(ProblemActualResultFragment aProblemActualResultFragment){
      // Sets the shared BugModel.
      problemActualResultFragmentMembersInjector.injectMembers(aProblemActualResultFragment);
  }

  @Override
  public void inject(ProblemActionPerformedFragment aProblemActionPerformedFragment){
      // No fields are set.
      problemActionPerformedFragmentMembersInjector.injectMembers(aProblemActionPerformedFragment);
  }

  @Override
  public void inject(StepTextWatcher aStepTextWatcher) {
      // A no-op injector; nothing is set.
      stepTextWatcherMembersInjector.injectMembers(aStepTextWatcher);
  }

  /**
   * Both modules are required. Setters reject null, and calling a setter again replaces the
   * earlier module.
   */
  public static final class Builder {
    /**
     * Null until daggerModule(...) is called. build() checks for null before constructing the
     * component.
     */
    private DaggerModule daggerModule;
    private AndroidModule androidModule;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * Every build() creates a separate component with its own scoped instances. Two builds give
     * two Clients, two DbInterfaces and so on. Both modules must be set beforehand, otherwise
     * IllegalStateException is thrown.
     */
    public DaggerAppComponent build() {
      // Checked before androidModule, so when neither module is set the message names
      // daggerModule.
      if (daggerModule == null) {
        throw new IllegalStateException("daggerModule must be set");
      }
      if (androidModule == null) {
        throw new IllegalStateException("androidModule must be set");
      }
      // The constructor reads both module fields from this Builder, and the Builder stays usable
      // for another build().
      return new Dagger_DaggerAppComponent(this);
    }

    /**
     * Rejects null at the call site, so build() only has to check for a module that was never set.
     */
    public Builder daggerModule(DaggerModule daggerModule) {
      // Fails here rather than in build(), so a null argument is reported at the setter call.
      if (daggerModule == null) {
        throw new NullPointerException("daggerModule");
      }
      this.daggerModule = daggerModule;
      return this;
    }

    /**
     * Same contract as daggerModule(...): null is rejected, a repeat call replaces the module, and
     * the Builder is returned for chaining, as in
     * builder().daggerModule(d).androidModule(a).build().
     */
    public Builder androidModule(AndroidModule androidModule) {
      if (androidModule == null) {
        throw new NullPointerException("androidModule");
      }
      this.androidModule = androidModule;
      return this;
    }
  }
}
