/*
 * Declares the SDK's main Dagger component, which Initializer.init builds from DaggerModule and
 * AndroidModule. Its inject methods fill objects that other code or the Android framework creates.
 * Its getter methods hand graph objects to code that is not itself injected. Because the interface
 * carries @Singleton, singleton-scoped bindings in the two modules are created once per component
 * and shared by every object injected from it. Objects injected from two different components
 * therefore do not share those singletons.
 */
package com.norvavo.android.inject;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.LaunchCount;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.conditions.BuildCondition;
import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.conditions.bluetooth.BluetoothConditionWatcher;
import com.norvavo.android.conditions.location.CellLocationCondition;
import com.norvavo.android.conditions.location.GpsLocationCondition;
import com.norvavo.android.conditions.location.LocationConditionWatcher;
import com.norvavo.android.conditions.network.NetworkingCondition;
import com.norvavo.android.conditions.network.WifiNetworkingCondition;
import com.norvavo.android.conditions.nfc.NfcAdapterInterface;
import com.norvavo.android.conditions.system.SystemCondition;
import com.norvavo.android.conditions.telephony.TelephonyCondition;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.db.DbInterface;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.dialog.DisableAppDialog;
import com.norvavo.android.dialog.LoginDialog;
import com.norvavo.android.dialog.LoginDialogWrapper;
import com.norvavo.android.dialog.PasswordLoginDialog;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.dialog.report.ReportDialog;
import com.norvavo.android.dialog.report.ReportDialogWrapper;
import com.norvavo.android.dialog.report.ReportView;
import com.norvavo.android.dialog.report.SettingsView;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.executors.DatabaseExecutor;
import com.norvavo.android.executors.ImageExecutor;
import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.executors.SdkExecutor;
import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.hardware.AttachmentTypeProvider;
import com.norvavo.android.hardware.HardwareProxy;
import com.norvavo.android.log.LoggerInterface;
import com.norvavo.android.logic.Client;
import com.norvavo.android.logic.ConditionWatcher;
import com.norvavo.android.logic.IdentifyFinishedListener;
import com.norvavo.android.logic.IdentifyHandler;
import com.norvavo.android.logic.SilentLoginFinishedListener;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.notification.BaseNotification;
import com.norvavo.android.notification.NotificationPlugin;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.notification.ReportNotification;
import com.norvavo.android.notification.VideoNotification;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.login.CurrentLoginRequest;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.protocol.model.SplashMessage;
import com.norvavo.android.protocol.packet.PacketUploader;
import com.norvavo.android.report.GalleryImporter;
import com.norvavo.android.report.ReportImpl;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.report.camera.CameraImportManager;
import com.norvavo.android.report.video.MediaProjectionManagerWrapper;
import com.norvavo.android.report.video.RecordingSession;
import com.norvavo.android.screenshot.ScreenshotHelper;
import com.norvavo.android.session.Session;
import com.norvavo.android.shake.DeviceShakenListener;
import com.norvavo.android.shake.ShakePlugin;
import com.norvavo.android.sketch.ScreenshotEditorActivity;
import com.norvavo.android.ui.AbstractAttachmentsFragment;
import com.norvavo.android.ui.FeedbackActivity;
import com.norvavo.android.ui.FeedbackDescriptionFragment;
import com.norvavo.android.ui.FeedbackRatingFragment;
import com.norvavo.android.ui.ProblemActionPerformedFragment;
import com.norvavo.android.ui.ProblemActivity;
import com.norvavo.android.ui.ProblemActualResultFragment;
import com.norvavo.android.ui.ProblemExpectedResultFragment;
import com.norvavo.android.ui.ProblemSeverityFragment;
import com.norvavo.android.ui.ProblemTitleFragment;
import com.norvavo.android.ui.ReportActivity;
import com.norvavo.android.ui.steps.StepTextWatcher;
import com.norvavo.android.ui.steps.StepView;
import com.norvavo.android.ui.steps.StepsLayout;
import com.norvavo.android.ui.util.BitmapLoaderRunnable;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;
import com.norvavo.android.ui.util.ScaledBitmapLoaderRunnable;
import com.norvavo.android.ui.util.SmallBitmapCache;
import com.norvavo.android.ui.util.VideoThumbnailLoaderRunnable;
import com.norvavo.android.util.AnimationLoader;
import com.norvavo.android.util.ImageOperationManager;
import com.norvavo.android.util.PreferencesStore;
import com.norvavo.android.util.VersionProvider;
import com.norvavo.android.util.bitmap.BitmapUtils;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import dagger.Component;
import javax.inject.Singleton;

import java.io.File;

@Singleton
@Component(modules = {DaggerModule.class, AndroidModule.class})
public interface DaggerAppComponent {

	// Each inject method fills the @Inject fields and methods of an object that was created
	// elsewhere. Injection follows the parameter's declared type, so members declared only in a
	// subclass stay unset unless that subclass has its own method here.
	void inject(Client client);
	// Lets DaggerInjector hand out the logger without callers reaching into the rest of the graph.
	LoggerInterface getLoggerInterface();

	// These inject methods serve dialogs built elsewhere. TestCycleDialog, TutorialDialog and
	// ReportDialog can also be fetched through the getters further down.
	void inject(ApplauseDialog dialog);
	void inject(TestCycleDialog dialog);
	void inject(LoginDialog dialog);
	void inject(TutorialDialog dialog);
	void inject(ReportDialog dialog);


	// BaseNotification and ReportNotification each need their own method. Passing a
	// ReportNotification through the BaseNotification method would fill only the base members.
	void inject(BaseNotification notification);
	void inject(ReportNotification notification);

	void inject(ReportDialogWrapper dialogWrapper);
	void inject(ReportImpl report);
	void inject(DeviceShakenListener shaker);
	void inject(Notifier notifier);
	void inject(SplashMessage message);
	void inject(PacketUploader uploader);
	void inject(SilentLoginFinishedListener listener);
	void inject(IdentifyHandler identifyHandler);
	void inject(IdentifyRequest request);
	void inject(LocalAsyncImageLoader imageLoader);
	void inject(ReportActivity activity);
	void inject(FeedbackActivity activity);
	void inject(ProblemActivity activity);
	void inject(CurrentLoginRequest request);
	// Session has both an inject method and a getter. A Session created with new and passed here
	// is a different object from the one getSession returns, unless the caller passes that same
	// object.
	void inject(Session session);
	void inject(AttachmentTypeProvider provider);
	void inject(SettingsView view);
	void inject(ReportView view);
	// The framework creates fragments, views and activities, so they must call inject on
	// themselves before reading any injected field.
	void inject(ProblemExpectedResultFragment fragment);
	void inject(StepsLayout layout);
	void inject(StepView view);
	void inject(ShakePlugin plugin);
	void inject(FeedbackRatingFragment fragment);
	void inject(NotificationPlugin plugin);
	void inject(AuthStorage storage);
	void inject(BluetoothConditionWatcher watcher);
	void inject(CellLocationCondition condition);
	void inject(GpsLocationCondition condition);
	void inject(LocationConditionWatcher watcher);
	void inject(NetworkingCondition condition);
	void inject(SystemCondition condition);
	void inject(TelephonyCondition condition);
	void inject(BuildCondition condition);
	void inject(IdentifyFinishedListener listener);
	void inject(NavigationCenter navigationCenter);
	void inject(ScreenshotEditorActivity activity);
	void inject(VideoNotification videoNotification);
	void inject(RecordingSession recordingSession);
	// Java chooses among these overloads by the argument's compile-time type. A runnable held in a
	// variable of another listed type is injected as that type.
	void inject(BitmapLoaderRunnable bitmapLoaderRunnable);
	void inject(ScaledBitmapLoaderRunnable scaledBitmapLoaderRunnable);
	void inject(VideoThumbnailLoaderRunnable videoThumbnailLoaderRunnable);
	void inject(GalleryImporter galleryImporter);
	void inject(FeedbackDescriptionFragment feedbackDescriptionFragment);
	// Because this overload takes the abstract fragment type, a subclass passed here gets only the
	// members that AbstractAttachmentsFragment declares.
	void inject(AbstractAttachmentsFragment abstractAttachmentsFragment);
	void inject(ProblemSeverityFragment problemSeverityFragment);
	void inject(ProblemTitleFragment problemTitleFragment);
	void inject(ProblemActualResultFragment problemActualResultFragment);
	void inject(ProblemActionPerformedFragment problemActionPerformedFragment);
	void inject(StepTextWatcher stepTextWatcher);

	// The provision methods below return graph objects to code that cannot receive injection.
	// Whether a call returns a shared object or a new one depends on the binding's scope in the
	// modules.
	ImageExecutor getImageExecutor();
	// Each executor type is its own binding key. The five getters therefore never swap one
	// executor for another, even if the classes share a base type.
	UiExecutor getUiExecutor();
	Resources getResources();
	NetworkExecutor getNetworkExecutor();
	DatabaseExecutor getDatabaseExecutor();
	SdkExecutor getSdkExecutor();

	// Dagger matches provision methods by return type and qualifier, not by name.
	// getQaIdentifyHandler returns the same IdentifyHandler binding that any @Inject
	// IdentifyHandler field would receive.
	IdentifyHandler getQaIdentifyHandler();
	Client getClient();
	CameraImportManager getCameraImportManager();
	// getReportDialog, getTutorialDialog and getTestCycleDialog return objects the graph
	// constructs. The inject methods above serve dialogs that other code builds with new.
	ReportDialog getReportDialog();
	LaunchCount getLaunchCount();
	PacketUploader getPacketUploader();
	HardwareProxy getHardwareProxy();
	AttachmentTypeProvider getAttachmentTypeProvider();
	SmallBitmapCache getSmallBitmapCache();
	AnimationLoader getAnimationLoader();
    PasswordLoginDialog getPasswordLoginDialog();

	// Model getters follow the same rule: an unscoped binding yields a fresh model on every call.
	FeedbackModel getFeedback();
	BugModel getBug();
	AbstractAttachmentModel getAttachmentModel();
	ImageOperationManager getImageOperationManager();
	NfcAdapterInterface getNfcAdapterInterface();
	AudioManager getAudioManager();
	// Like Session, AuthStorage has both a getter and an inject method, so an instance passed to
	// inject stays separate from the one returned here.
	AuthStorage getAuthStorage();
	Configuration getConfiguration();
	// A component may hold only one unqualified Context binding. Every injected Context field and
	// this getter resolve to that same binding.
	Context getContext();
	Handler getHandler();
	// getManager returns the WindowManager binding. WindowManagerWrapper, on the next line, is a
	// separate key with its own binding.
	WindowManager getManager();
	WindowManagerWrapper getWindowManagerWrapper();
	LoginDialogWrapper getLoginDialogWrapper();
	ConnectivityManager getConnectivityManager();
	SdkProperties getProperties();
	Session getSession();
	DisableAppDialog getDisableAppDialog();
	Notifier getNotifier();
	WifiNetworkingCondition getWifiNetworkCondition();
	ReportInterface getReportInterface();
	ApiInterface getApiInterface();
	AppInfo getAppInfo();
	ManifestProvider getManifestProvider();
	TutorialDialog getTutorialDialog();
	NavigationCenter getNavigationCenter();
	// File is a common type, so these modules can hold only one unqualified File binding. Any
	// @Inject File field in the graph receives the same binding that getTempFile returns.
	File getTempFile();
	PackageManager getPackageManager();
	RecordingSession getRecordingSession();
	MediaProjectionManagerWrapper getMediaProjectionManagerWrapper();
	LayoutInflater getLayoutInflater();
	PreferencesStore getPreferencesStore();
	ConditionWatcher getConditionWatcher();
	BootstrapConfiguration getBootstrapConfiguration();
	VersionProvider getVersionProvider();
	BitmapUtils getBitmapUtils();
	LocalAsyncImageLoader getLocalAsyncImageLoader();
	TestCycleDialog getTestCycleDialog();
	// The getter name has no effect on lookup. This returns the single unqualified Permission
	// binding.
	Permission getBootstrapPermission();
	ScreenshotHelper getScreenshotHelper();
	ApiResponseCache getApiResponseCache();
    DbInterface getDbInterface();

	// A class nested in an interface is implicitly public and static, so callers reach it as
	// DaggerAppComponent.Initializer.init without needing an instance.
	final class Initializer {

		/**
		 * Each call builds an independent graph, so scoped objects from an earlier component are
		 * not reused. The order of the module calls on the builder does not matter.
		 */
		public static DaggerAppComponent init(DaggerModule module, AndroidModule androidModule) {
			// Dagger_DaggerAppComponent implements this interface, and its builder has one setter
			// per module listed in @Component. Both modules come from the caller because neither
			// is built here.
			return Dagger_DaggerAppComponent.builder()
					.androidModule(androidModule)
					.daggerModule(module)
					.build();
		}
	}
}
