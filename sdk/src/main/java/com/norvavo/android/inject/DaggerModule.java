package com.norvavo.android.inject;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcManager;
import android.os.Handler;
import android.view.WindowManager;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.LaunchCount;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.conditions.network.WifiNetworkingCondition;
import com.norvavo.android.conditions.nfc.NfcAdapterInterface;
import com.norvavo.android.conditions.nfc.NfcAdapterWrapper;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.db.Dao;
import com.norvavo.android.db.DbInterface;
import com.norvavo.android.dialog.BetaPasswordLoginDialog;
import com.norvavo.android.dialog.DisableAppDialog;
import com.norvavo.android.dialog.LoginDialogWrapper;
import com.norvavo.android.dialog.PasswordLoginDialog;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.dialog.report.ReportDialog;
import com.norvavo.android.dialog.report.ReportDialogWrapper;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.executors.DatabaseExecutor;
import com.norvavo.android.executors.ImageExecutor;
import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.hardware.AttachmentTypeProvider;
import com.norvavo.android.hardware.HardwareProxy;
import com.norvavo.android.log.Logger;
import com.norvavo.android.log.LoggerInterface;
import com.norvavo.android.logic.Client;
import com.norvavo.android.logic.ConditionWatcher;
import com.norvavo.android.logic.IdentifyHandler;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.notification.UploadNotification;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.CoreApiAdapter;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.protocol.packet.PacketUploader;
import com.norvavo.android.report.ReportImpl;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.report.camera.CameraImportManager;
import com.norvavo.android.report.video.MediaProjectionManagerWrapper;
import com.norvavo.android.report.video.RecordingSession;
import com.norvavo.android.screenshot.ScreenshotHelper;
import com.norvavo.android.session.Session;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;
import com.norvavo.android.ui.util.SmallBitmapCache;
import com.norvavo.android.util.AnimationLoader;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.ImageOperationManager;
import com.norvavo.android.util.PreferencesStore;
import com.norvavo.android.util.Utils;
import com.norvavo.android.util.VersionProvider;
import com.norvavo.android.util.bitmap.BitmapUtils;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

import java.io.File;

/**
 * The SDK's own objects. @Singleton methods give one instance per DaggerAppComponent; the others
 * run on every request.
 */
@Module
public class DaggerModule {

    static final String DATABASE_NAME = "sdk.db";

    final Context context;
    final Configuration configuration;

    public DaggerModule(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    @Provides
    @Singleton
    public Client provideClient() {
        return new Client();
    }

    @Provides
    public LoggerInterface provdeLoggerInterface() {
        return new Logger();
    }

    @Provides
    public Configuration provideConfiguration() {
        return configuration;
    }

    /**
     * Beta keys log in with e-mail and passcode.
     */
    @Provides
    public PasswordLoginDialog providePasswordLoginDialog(Configuration configuration, Context context) {
        if (configuration.betaEnabled) {
            return new BetaPasswordLoginDialog(context);
        }
        return new PasswordLoginDialog(context);
    }

    @Provides
    @Singleton
    public DbInterface provideDbInterface() {
        return new Dao(context, DATABASE_NAME);
    }

    @Provides
    @Singleton
    public FeedbackModel provideFeedback() {
        return new FeedbackModel();
    }

    @Provides
    @Singleton
    public BugModel provideBug() {
        return new BugModel();
    }

    /**
     * The report in progress: its model has an issue id from the report dialog until it is sent
     * or discarded. An open bug report wins, as in ReportDialogWrapper.
     */
    @Provides
    public AbstractAttachmentModel provideAttachmentModel(BugModel bug, FeedbackModel feedback) {
        if (bug.isEmpty() && !feedback.isEmpty()) {
            return feedback;
        }
        return bug;
    }

    @Provides
    @Singleton
    public ImageOperationManager provideImageOperationManager() {
        return new ImageOperationManager();
    }

    @Provides
    public NfcAdapterInterface provideNfcAdapterInterface(NfcManager nfcManager) {
        return new NfcAdapterWrapper(nfcManager);
    }

    @Provides
    public AuthStorage provideAuth() {
        return new AuthStorage();
    }

    @Provides
    public WindowManagerWrapper provideWindowManagerWrapper(WindowManager windowManager) {
        return new WindowManagerWrapper(windowManager);
    }

    @Provides
    public LoginDialogWrapper provideLoginDialogWrapper() {
        return new LoginDialogWrapper();
    }

    @Provides
    public SdkProperties provideSdkProperties(Context context) {
        return new SdkProperties(context);
    }

    /**
     * Unscoped, so each request reads the client's current active session.
     */
    @Provides
    public Session provideSession(Client client) {
        return client.getActiveSession();
    }

    @Provides
    public DisableAppDialog provideDisableAppDialog() {
        return new DisableAppDialog(context);
    }

    @Provides
    @Singleton
    public Notifier provideNotifier() {
        return new Notifier();
    }

    @Provides
    public WifiNetworkingCondition provideWifiNetworkCondition(WifiManager wifiManager, ConnectivityManager connectivityManager) {
        return new WifiNetworkingCondition(wifiManager, connectivityManager);
    }

    @Provides
    public ReportInterface provideReportInterface() {
        return new ReportImpl();
    }

    /**
     * Checked on each request. Without the INTERNET permission the SDK gets the interface that
     * never contacts the server.
     */
    @Provides
    public ApiInterface provideApiInterface(Context context) {
        PackageManager pm = context.getPackageManager();
        int internetPermission = pm.checkPermission(Manifest.permission.INTERNET, context.getPackageName());
        if (internetPermission == PackageManager.PERMISSION_GRANTED) {
            return new CoreApiAdapter();
        }
        return ApiInterface.NO_INTERNET_INTERFACE;
    }

    @Provides
    public AppInfo provideAppInfo(Context context, Configuration configuration) {
        return new AppInfo(Utils.getApplicationName(context), Utils.getApplicationVersion(context), configuration.apiKey);
    }

    @Provides
    public ManifestProvider provideManifest() {
        return new ManifestProvider(context);
    }

    @Provides
    public TutorialDialog provideTutorialDialog(Context context) {
        return new TutorialDialog(context);
    }

    @Provides
    @Singleton
    public NavigationCenter provideNavigationCenter() {
        return new NavigationCenter();
    }

    /**
     * A new, not yet created file in the cache directory on every request.
     */
    @Provides
    public File provideTempFile(Context context) {
        return new File(context.getCacheDir(), Files.getRandomName("tmp_", null));
    }

    @Provides
    @Singleton
    public RecordingSession provideRecordingSession(Context context, Handler handler) {
        return new RecordingSession(context, handler);
    }

    @Provides
    @Singleton
    public MediaProjectionManagerWrapper provideMediaProjectionManagerWrapper(Context context) {
        return new MediaProjectionManagerWrapper(context);
    }

    /**
     * The executor Applause starts on, so the graph shares its single thread.
     */
    @Provides
    @Singleton
    public SdkExecutor provideSdkExecutor() {
        return SdkExecutor.DEFAULT;
    }

    @Provides
    @Singleton
    public PreferencesStore providePreferencesStore(Context context, AppInfo appInfo, SdkExecutor sdkExecutor) {
        return new PreferencesStore(context, appInfo, sdkExecutor);
    }

    @Provides
    public ConditionWatcher provideConditionWatcher(Context context) {
        return new ConditionWatcher(context);
    }

    @Provides
    @Singleton
    public ApiResponseCache provideApiResponseCache() {
        return new ApiResponseCache();
    }

    @Provides
    public BootstrapConfiguration provideBootstrapConfiguration(ApiResponseCache apiResponseCache) {
        return apiResponseCache.getBootstrap().getConfiguration();
    }

    @Provides
    public VersionProvider provideVersion() {
        return new VersionProvider();
    }

    @Provides
    public BitmapUtils provideBitmapUtils(Resources resources) {
        return BitmapUtils.newInstance(resources);
    }

    @Provides
    @Singleton
    public LocalAsyncImageLoader provideLocalAsyncTaskLoader() {
        return LocalAsyncImageLoader.newInstance();
    }

    @Provides
    public TestCycleDialog provideTestCycleDialog(Context context) {
        return new TestCycleDialog(context);
    }

    @Provides
    public Permission provideBootstrapPermission(ApiResponseCache apiResponseCache) {
        return apiResponseCache.getBootstrap().permission;
    }

    @Provides
    public ScreenshotHelper provideScreenshotHelper() {
        return new ScreenshotHelper(context);
    }

    @Provides
    @Singleton
    public ImageExecutor provideImageExecutor() {
        return new ImageExecutor();
    }

    @Provides
    @Singleton
    public UiExecutor provideUiExecutor(Handler handler) {
        return new UiExecutor(handler);
    }

    @Provides
    @Singleton
    public NetworkExecutor provideNetworkExecutor() {
        return new NetworkExecutor();
    }

    @Provides
    @Singleton
    public DatabaseExecutor provideDatabaseExecutor() {
        return new DatabaseExecutor();
    }

    @Provides
    public IdentifyHandler provideQaIdentifyHandler() {
        return new IdentifyHandler();
    }

    @Provides
    @Singleton
    public CameraImportManager provideCameraImportManager(ContentResolver contentResolver) {
        return new CameraImportManager(contentResolver);
    }

    @Provides
    public ReportDialog provideReportDialog(Context context) {
        return new ReportDialog(context);
    }

    @Provides
    @Singleton
    public LaunchCount provideLaunchCount(PreferencesStore preferencesStore) {
        return new LaunchCount(preferencesStore);
    }

    @Provides
    @Singleton
    public PacketUploader providePacketUploader() {
        return new PacketUploader();
    }

    @Provides
    public HardwareProxy provideHardwareProxy(PackageManager packageManager, WindowManager windowManager,
                                              ConnectivityManager connectivityManager, ManifestProvider manifestProvider) {
        return new HardwareProxy(packageManager, windowManager, connectivityManager, manifestProvider);
    }

    @Provides
    public AttachmentTypeProvider provideAttachmentTypeProvider() {
        return new AttachmentTypeProvider();
    }

    @Provides
    @Singleton
    public SmallBitmapCache provideBitmapCache(Context context) {
        // Memory class is in megabytes; 1/24th of it, e.g. 2 MB for 48.
        final int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        final int cacheSize = 1024 * 1024 * memClass / 24;
        return new SmallBitmapCache(cacheSize);
    }

    @Provides
    public AnimationLoader provideAnimationLoader(Context context) {
        return new AnimationLoader(context);
    }

    @Provides
    public ReportDialogWrapper provideReportDialogWrapper() {
        return new ReportDialogWrapper(context);
    }

    @Provides
    public UploadNotification provideUploadNotification() {
        return new UploadNotification();
    }
}
