package com.norvavo.android;

import android.content.Context;

import com.norvavo.android.config.ClientConfig;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.exception.ApplauseUncaughtExceptionHandler;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.listener.LoginFinishListener;
import com.norvavo.android.listener.OnLoginFinishedListener;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.variant.Version;

import com.google.inject.Module;

public final class Applause {

	/** initialize mode */
	public static enum Mode {
		QA, MARKET
	}

	static AbstractClient client;
	static LoginFinishListener loginFinishListener = new LoginFinishListener(); 
	static boolean started = false;


	private Applause() {
	}

	/**
	 * Start tracking a new application interaction session with the given API key.
	 * The login is scheduled, so if you need to interact with the SDK right away,
	 * implement an OnLoginFinishedListener and use isStarted after it has been notified.
	 * 
	 * @param context This context used for this session. Generally the {@code Activity} calling this method.
	 * @param apiKey API key of the application
	 * @return <code>true</code> if data collection will occur for this session, <code>false</code> if data collection will not
	 *         occur for this session.
	 */
	public static boolean startNewSession(Context context, String apiKey) {
		return startNewSession(context, new Configuration(apiKey));
	}

	/**
	 * Start tracking a new application interaction session with parameters.
	 * The login is scheduled, so if you need to interact with the SDK right away,
	 * implement an OnLoginFinishedListener and use isStarted after it has been notified.
	 * 
	 * @param context This context used for this session. Generally the {@code Activity} calling this method.
	 * @param conf Configuration for this session
	 * @return <code>true</code> if data collection will occur for this session, <code>false</code> if data collection will not
	 *         occur for this session or a session was already started.
	 */	
	public static synchronized boolean startNewSession(Context context, Configuration conf) {
		if (conf == null) {
			throw new IllegalArgumentException("Configuration must not be null");
		}
		if (started) {
			return false;
		}
		started = true;
		return init(context,conf);
	}

	static boolean init(Context context, Configuration configuration) {
		return init(context,configuration, null);
	}

	/**
	 * Initialize tracking for for this client
	 */
	static boolean init(Context context, Configuration configuration, Module extraModule) {

		AppInjector.init(context, configuration, extraModule);

		ClientConfig cfg = ClientConfig.get();
		cfg.load(context);
		if (cfg.isApplauseDisabled()) {
			return false;
		}

		client = AppInjector.getInstance(AbstractClient.class);

		// set up uncaught exception handler
		Thread.setDefaultUncaughtExceptionHandler(new ApplauseUncaughtExceptionHandler(client));


		// Load configuration
		ClientConfig.get().readConfiguration(context, configuration);


		Version appVersion = com.norvavo.android.util.System.getApplicationVersion(context);

		client.scheduleLogin(configuration.apiKey, appVersion, 6L);

		return true;
	}


	/**
	 * Attach a listener to handle login events from the server
	 * @param listener listener to attach
	 */
	public static void addOnLoginFinishedListener(OnLoginFinishedListener listener){
		loginFinishListener.addOnLoginFinishedListener(listener);
	}

	/**
	 * Remove a listener from being called for applause server login events
	 * @param listener listener to remove
	 * @return TRUE if listener was removed, FALSE if listener was not registered
	 */
	public static boolean removeOnLoginFinishedListener(OnLoginFinishedListener listener){
		return loginFinishListener.removeOnLoginFinishedListener(listener);
	}

	public static void dispatchLoginFinish(boolean success){
		loginFinishListener.dispatchLoginFinish(success);
	}

	/**
	 * Returns whether or not the library has initialized, i.e. a session was started
	 * and the active session is initialized and online.
	 * @return true if the applause session has initialized, false otherwise
	 */
	public static boolean isStarted(){
		return started && client != null && client.getActiveSession() != null && client.getActiveSession().isInitialized() && !client.getActiveSession().isOffline();
	}


	public static AbstractClient getClient(){
		return client;
	}
}
