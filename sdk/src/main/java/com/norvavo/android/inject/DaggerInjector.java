/*
 * Holds one process-wide DaggerAppComponent in a static field: start builds and stores it from the
 * two modules, and get returns it as is. getLogger and isReady let callers that run before start
 * avoid touching a null component.
 */
package com.norvavo.android.inject;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.log.LoggerInterface;

public class DaggerInjector {

	static DaggerAppComponent component;

	public static DaggerAppComponent start(DaggerModule module, AndroidModule androidModule) {
		component = DaggerAppComponent.Initializer.init(module, androidModule);
		return component;
	}

	public static DaggerAppComponent get() {
		return component;
	}

	public static LoggerInterface getLogger(){
		if (component == null){
			// Logging before start goes to the no-op logger instead of throwing.
			return LoggerInterface.NULL_LOGGER;
		} else return component.getLoggerInterface();
	}

	public static boolean isReady(){
		if (component == null) {
			LibLog.log("Dagger injector is not ready");
			return false;
		} else return true;

	}
}
