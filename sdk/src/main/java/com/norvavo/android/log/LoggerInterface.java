package com.norvavo.android.log;

/**
 * Receives the host app's log lines for the session.
 */
public interface LoggerInterface {

    /**
     * Stands in while the SDK is not started: nothing is loggable and lines are dropped.
     */
    LoggerInterface NULL_LOGGER = new LoggerInterface() {
        @Override
        public boolean isLoggable(String tag, int level) {
            return false;
        }

        @Override
        public void putLog(String level, String tag, String message, Throwable t) {
            // dropped
        }
    };

    /**
     * level is an android.util.Log priority (Logger.VERBOSE to Logger.ASSERT).
     */
    boolean isLoggable(String tag, int level);

    /**
     * level is a protocol level name (Protocol.MC.LogLevel.level); t may be null.
     */
    void putLog(String level, String tag, String message, Throwable t);
}
