/*
 * Coordinates the SDK's dialogs, toasts and feature visibility with the host app's activity
 * lifecycle. After construction, start posts a runnable to the UI executor that registers
 * LifecycleMonitor with the Application and seeds the visible-activity count and current activity
 * from the window manager. Resume and pause callbacks then track the current activity, re-host or
 * detach a pending dialog with its saved state, and hide or show SDK features through the plugin
 * manager. showDialog keeps one dialog current and queues the rest, and dismissDialog or a cancel
 * takes the next from the queue. Shared state is guarded by the NavigationCenter instance lock.
 */
package com.norvavo.android.navigation;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.dialog.BundleWrapper;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.executors.UiRunnable;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.inject.PluginInjector;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Update;
import com.norvavo.android.sketch.ScreenshotEditorActivity;
import com.norvavo.android.ui.ReportActivity;
import com.norvavo.android.ui.controller.DialogController;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import javax.inject.Inject;

import java.util.ArrayDeque;
import java.util.Queue;

public class NavigationCenter {
    @Inject
    Context context;
    @Inject
    Configuration configuration;
    @Inject
    AppInfo appInfo;
    @Inject
    UiExecutor uiExecutor;
    @Inject
    WindowManagerWrapper windowManagerWrapper;
    @Inject
    ApiResponseCache apiResponseCache;
    Toaster toaster;
    Logger logger;

	StringResource stringResource;

	
	/**
	 * The dialog shown or waiting for an activity; while non-null, new dialogs are queued and
	 * resume skips toggling SDK features.
	 */
	ApplauseDialog currentApplauseDialog = null;
	/**
	 * State saved from currentApplauseDialog on pause and restored on the next resume; cleared
	 * when the dialog is dismissed.
	 */
	BundleWrapper currentBundle;

    /**
     * The platform Dialog hosting currentApplauseDialog; it is built for one activity, so it is
     * dismissed on pause and rebuilt on resume.
     */
    Dialog currentDialogRef = null;

    /**
     * Dialogs that arrived while another was current or an SDK activity was in front, served
     * first-in first-out, one per dismissDialog.
     */
    Queue<ApplauseDialog> applauseDialogQueue = new ArrayDeque<ApplauseDialog>();

    DialogController dialogController = new DialogController();

    Activity currentActivity = null;

    DialogMonitor dialogMonitor;
    LifecycleMonitor lifecycleMonitor;

    RegisterThread registerThread;

	/**
	 * Floored at zero on decrement and overwritten from the window manager at registration.
	 */
	int visibleActivitiesCounter = 0; // count visible Activities: onResume/onPause

    @Inject
    public NavigationCenter() {
		toaster = new Toaster();
		logger = new Logger();
		stringResource = new StringResource();

        // Fills the @Inject fields of this instance; nothing before this line may use them.
        DaggerInjector.get().inject(this);

		dialogMonitor = new DialogMonitor();
		lifecycleMonitor = new LifecycleMonitor();

        registerThread = new RegisterThread();
    }

    /**
     * Registration runs through the UI executor rather than inline, so lifecycle callbacks start
     * only once the posted runnable executes.
     */
    public void start() {
        uiExecutor.post(registerThread);
    }

	public void onIdentifyFailed() {
        // The toast naming the configured server URL appears only while some activity is visible;
        // the plugin manager is notified either way.
        if (windowManagerWrapper.getVisibleActivitiesCount() > 0) {
            String message = stringResource.getString(R.string.applause_toast_cant_identify,configuration.serverURL);
            toaster.show(message);
        }

        PluginInjector.get().getManager().onIdentifyFailed();
    }
	
	public void onIdentifyFinished() {
	}
	
	public void onLoginFinished(LoginResponse loginResponse) {
        PluginInjector.get().getManager().onLoginFinished(loginResponse);

		// display 'new version recommended' message if needed
		// conditional on 'logging is enabled'
        showUpdateIfNeeded();
		
		// setup tutorial dialog if needed
		TutorialDialog tutorialDialog = DaggerInjector.get().getTutorialDialog();
		tutorialDialog.showIfNeeded();
	}

    public void showUpdateIfNeeded() {
        // Requires apiResponseCache to already hold a bootstrap response; without the logging
        // permission no update toast is shown.
        if (!apiResponseCache.getBootstrap().permission.canLog()) {
            return;
        }

        Update update = apiResponseCache.getBootstrap().getUpdate();
        if (update.hasUpdate()) {
            // The text carries the app version from AppInfo but is only toasted while an activity
            // is visible.
            String toastText =  stringResource.getString(R.string.applause_toast_recommended_update, appInfo.getVersion());

            if (windowManagerWrapper.getVisibleActivitiesCount() > 0) {
                toaster.show(toastText);
            }
        }
    }
	
	/**
	 * True while resumed activities outnumber paused ones, e.g. counter 1 after a single
	 * onActivityResumed.
	 */
	public boolean isInForeground() {
		return visibleActivitiesCounter > 0;
	}

	void hideSdkFeatures() {
		PluginInjector.get().getManager().hideSdkFeatures();
	}

	void showSdkFeatures() {
		PluginInjector.get().getManager().showSdkFeatures();
	}
	
	/**
	 * Only the screenshot editor and report screens count; while one is in front, new dialogs are
	 * queued and SDK features hidden.
	 */
	boolean isSdkActivity(Activity activity) {
		return (activity instanceof ScreenshotEditorActivity || activity instanceof ReportActivity);
	}

	/**
	 * Only resume and pause do work, each under the NavigationCenter lock because showDialog and
	 * dismissDialog change the same fields.
	 */
	class LifecycleMonitor implements Application.ActivityLifecycleCallbacks {

		void incrementActivitiesCounter() {
			visibleActivitiesCounter++;
		}
		
		/**
		 * Clamped so a pause that outnumbers counted resumes leaves the count at 0 rather than -1.
		 */
		void decrementActivitiesCounter() {
			visibleActivitiesCounter--;
			if (visibleActivitiesCounter < 0) {
				visibleActivitiesCounter = 0;
			}
		}
		
		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			synchronized (NavigationCenter.this) {
				currentActivity = activity;
				logger.dbg("onActivityResumed " + activity);

				// A dialog left pending by a pause or postponed by showDialog is re-hosted on the
				// newly resumed activity before its saved state is restored into it.
				if (currentApplauseDialog != null) {
					realShowDialog(currentApplauseDialog);

					// Restore the state saved when the previous activity was paused
					if (currentBundle != null) {
						currentApplauseDialog.restoreState(currentBundle);
					}
				}

				incrementActivitiesCounter();
				// Features are toggled only when no dialog is current, since a shown dialog's
				// onShow listener hides them.
				if (isInForeground()) {
					//only do if there's no dialog showing
					if (currentApplauseDialog == null) {
						// Inside the SDK's own screenshot editor or report screen the features are
						// hidden; any other activity shows them.
						if (isSdkActivity(activity)) {
							hideSdkFeatures();
						}
						else {
							showSdkFeatures();
						}
					}
				}
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			synchronized (NavigationCenter.this) {
				// Cleared first so showDialog calls arriving before the next resume postpone their
				// dialog instead of building a window on a paused activity.
				currentActivity = null;

				logger.dbg("onActivityPaused " + activity);

				// The window belongs to the paused activity, so it is dismissed, while
				// currentApplauseDialog stays current with its state saved for the next resume.
				if (currentDialogRef != null) {
					currentDialogRef.dismiss();
					currentDialogRef = null;
				}
				if (currentApplauseDialog != null) {
					currentBundle = currentApplauseDialog.saveState();
                    currentApplauseDialog.removeFromParent();
				}

				decrementActivitiesCounter();
				// Features are hidden only once no activity remains visible, e.g. the counter
				// drops from 1 to 0.
				if (!isInForeground()) {
					hideSdkFeatures();
				}
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}
	}

	/**
	 * Callers hold the lock and have a non-null currentActivity; the new Dialog wraps the
	 * ApplauseDialog view and routes show, dismiss and cancel events to dialogMonitor.
	 */
	void realShowDialog(ApplauseDialog applauseDialog) {
		currentDialogRef = dialogController.buildNewDialog(currentActivity);
		currentDialogRef.setContentView(applauseDialog);
		currentDialogRef.setOnDismissListener(dialogMonitor);
		currentDialogRef.setOnShowListener(dialogMonitor);
		currentDialogRef.setOnCancelListener(dialogMonitor);
		currentDialogRef.show();

		currentApplauseDialog = applauseDialog;

		logger.dbg("Showing " + applauseDialog + " on " + currentActivity);
	}

	/**
	 * Checked in order: queue if a dialog is current, keep as current unshown if no activity is
	 * resumed, queue if an SDK activity is in front, otherwise show now. A postponed dialog counts
	 * as current, so later calls queue behind it.
	 */
	public void showDialog(ApplauseDialog applauseDialog) {
		synchronized (this) {
			if (currentApplauseDialog != null) {
				logger.dbg("Ignoring dialog " + applauseDialog + " as currently showing " + currentApplauseDialog);
				applauseDialogQueue.add(applauseDialog);
				return;
			}

			//No current activity: keep the dialog as current,
			//it is shown on the next onActivityResumed()
			if(currentActivity == null)
			{
				logger.dbg("Postponing " + applauseDialog + " for later as no current activity");
				currentApplauseDialog = applauseDialog;
				return;
			}

			// Queue dialogs while an SDK activity is in front
			if (isSdkActivity(currentActivity)) {
				logger.dbg("Ignoring dialog " + applauseDialog + " as currently showing sdk activity " + currentActivity);
				applauseDialogQueue.add(applauseDialog);
				return;
			}

			realShowDialog(applauseDialog);
		}
	}


	/**
	 * The argument is not consulted: the current dialog is dismissed and its bundle dropped. At
	 * most one queued dialog then goes back through showDialog, which may show it, postpone it or
	 * append it to the queue's tail.
	 */
	public void dismissDialog(ApplauseDialog applauseDialog) {
		synchronized (this) {
			if (currentDialogRef != null) {
				// The dismiss listener locks the same monitor; Java locks are reentrant, so a
				// callback on this thread does not deadlock.
				currentDialogRef.dismiss();
				currentDialogRef = null;
			}
			currentApplauseDialog = null;
			currentBundle = null;

			// Take one dialog from the queue and show it
			ApplauseDialog queuedDialog = applauseDialogQueue.poll();
			if(queuedDialog != null) {
				showDialog(queuedDialog);
			}
		}
	}

    /**
     * Both dialogs come from the injector and bypass the queue and currentApplauseDialog.
     */
    public void showAppDisabledDialog() {
        DaggerInjector.get().getDisableAppDialog().show();
    }

    public void showLoginDialog(IdentifyResponse identifyResponse) {
        DaggerInjector.get().getLoginDialogWrapper().show(identifyResponse);
    }


    /**
     * Attached to each Dialog built by realShowDialog; it ties SDK feature visibility to the
     * dialog's visibility and turns a cancel into a full dismissal.
     */
    class DialogMonitor implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener,
            DialogInterface.OnCancelListener {
        // Dialog is dismissed
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            synchronized (NavigationCenter.this) {
                if (currentActivity != null) {
                    // Only show SDK features while an activity is in front
                    showSdkFeatures();
                }
            }
        }

        // Dialog is shown (is displayed)
        @Override
        public void onShow(DialogInterface dialogInterface) {
            synchronized (NavigationCenter.this) {
                // Features stay hidden while a dialog is displayed; onDismiss brings them back if
                // an activity is current.
                hideSdkFeatures();
            }
        }

        // Dialog is cancelled
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            synchronized (NavigationCenter.this) {
                // Remembered so that a dialog which onCancelled already dismissed or replaced is
                // not dismissed a second time.
                ApplauseDialog cancelledDialog = currentApplauseDialog;
                currentApplauseDialog.onCancelled();
                // A dialog that did not dismiss itself is dismissed here, which also shows the
                // next queued dialog.
                if (currentApplauseDialog == cancelledDialog) {
                    dismissDialog(cancelledDialog);
                }
            }
        }
    }

    /**
     * Posted by start; running it performs registerImpl on the UI executor.
     */
    class RegisterThread implements UiRunnable {
        @Override
        public void run() {
            registerImpl();
        }
    }

    void registerImpl() {
        synchronized (this) {
            // Callbacks are registered on the Application, so the application context must be an
            // Application or the cast throws ClassCastException.
            android.app.Application myApp = (android.app.Application)context.getApplicationContext();
            myApp.registerActivityLifecycleCallbacks(lifecycleMonitor);

            //Activities already running when the callbacks get registered are not reported to them,
            //so take the number of visible activities and the current activity from the window manager
            visibleActivitiesCounter = windowManagerWrapper.getVisibleActivitiesCount();

            // An injected context that is itself an Activity becomes current; otherwise the window
            // manager supplies the current activity.
            if (context instanceof Activity) {
                currentActivity = (Activity)context;
            } else {
                currentActivity = windowManagerWrapper.getCurrentActivityFromWindow();
            }

            logger.log(String.format("Registering with %s on %s", context, Thread.currentThread()));
            logger.log(String.format("Visible activities: %d; current set to %s", visibleActivitiesCounter, currentActivity));
        }

    }
}
