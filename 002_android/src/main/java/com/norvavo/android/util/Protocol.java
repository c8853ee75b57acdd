/*
 * Holds the string constants for the JSON keys, enum-like values and status codes exchanged with
 * the server, grouped into uninstantiable holder classes. HC carries the keys shared by both
 * client kinds, and IC and LC inherit them by extending HC and add their own fields. MC names
 * message packet fields and their allowed values, CC holds session and timestamp keys, and SC
 * lists the status strings a response can carry.
 */
package com.norvavo.android.util;

public final class Protocol {
	private Protocol() { }
	
	/**
	 * Shared keys and values: mode, application key and versions, bootstrap, permissions, update
	 * info and configuration. It is private, so the constants are reached through the IC and LC
	 * subclasses.
	 */
	private static class HC {
		/**
		 * Values sent under the MODE key.
		 */
		public static final String MODE_QA = "QA_MODE";
		public static final String MODE_SILENT = "SILENT_MODE";
		public static final String MODE_MARKET = "MARKET_MODE";
		
		public static final String MODE = "mode";
		public static final String APP_KEY = "application_key";
		public static final String LIBRARY_VERSION = "library_version";
		public static final String APP_VERSION = "application_version";
		
		public static final String BOOTSTRAP = "bootstrap";
		
		public static final String PERMISSIONS = "permissions";
		
		/**
		 * Values carried under the PERMISSIONS key.
		 */
		public static final String PERM_FULL = "FULL";
		public static final String PERM_DONT_LOG = "DONT_LOG";
		public static final String PERM_NONE = "NONE";
		
		/**
		 * The UPDATE key groups CURRENT_VERSION, LINK and CHANGELOG.
		 */
		public static final String UPDATE = "update";
		public static final String CURRENT_VERSION = "current_version";
		public static final String LINK = "link";
		public static final String CHANGELOG = "changelog";
		
		/**
		 * The CONFIGURATION key groups the emulator logging flag, the logging level and the
		 * condition filter.
		 */
		public static final String CONFIGURATION = "configuration";
		public static final String LOG_EMULATOR = "log_emulator";
		public static final String LOG_LEVEL = "logging_level";
		public static final String CONDITION_FILTER = "condition_filter";
	}
	
	/**
	 * Adds user-list fields (email, name, avatar) to the shared keys.
	 */
	public static final class IC extends HC {
		public static final String USERS = "users";
		public static final String EMAIL = "email";
		public static final String NAME = "name";
		public static final String AVATAR = "avatar";
		
		private IC() { }
	}
	
	/**
	 * Adds login credentials, platform id, initial condition and test-cycle keys to the shared
	 * keys.
	 */
	public static final class LC extends HC {
		public static final String EMAIL = "email";
		public static final String PASSWORD = "password";
		public static final String APP_PLATFORM_ID = "app_platform_id";
		public static final String INITIAL_CONDITION = "initial_condition";
		public static final String UT_TEST_CYCLES = "ut_test_cycles";
		
		private LC() { }
	}
	
	/**
	 * Keys and values for message packets: group, type, level, tag, attachments and rating.
	 */
	public static final class MC {
		private MC() { }
		
		public static final String PACKET_ID = "packet_id";
		public static final String MESSAGES = "messages";

		public static final String GROUP = "group";
		public static final String GROUP_ISSUE = "ISSUE";
		public static final String GROUP_LOG = "LOG";
		public static final String GROUP_CONDITION = "CONDITION";
		public static final String GROUP_FEEDBACK = "FEEDBACK";
		/**
		 * String literals are already interned, so intern() returns the same instances as the
		 * constants and members can be compared with ==.
		 */
		public static final String[] GROUPS = new String[] {GROUP_ISSUE.intern(), GROUP_LOG.intern(),
			GROUP_CONDITION.intern(), GROUP_FEEDBACK.intern()};
		
		public static final String DATA = "data";
		public static final String TEST_CYCLE = "ut_test_cycle_id";
		
		public static final String TYPE = "type";
		public static final String MESSAGE = "message";
		public static final String DEBUG_INFO = "debug_info";
		
		public static final String TYPE_ASSERT = "ASSERT";
		public static final String TYPE_CRASH = "CRASH";
		public static final String TYPE_PROBLEM = "PROBLEM";
		public static final String TYPE_FEEDBACK = "FEEDBACK";
		/**
		 * Holds only these four types; TYPE_DEBUG and TYPE_METHOD below are not part of it.
		 */
		public static final String[] TYPES = new String[] {TYPE_ASSERT.intern(), TYPE_CRASH.intern(),
			TYPE_PROBLEM.intern(), TYPE_FEEDBACK.intern()};
		
		public static final String ISSUE_ID = "issue_id";
		
		public static final String NUM_ATTACHMENTS = "num_attachments";
		
		public static final String TYPE_DEBUG = "DEBUG";
		public static final String TYPE_METHOD = "METHOD";
		
		public static final String LEVEL = "level";
		public static final String LEVEL_FATAL = "FATAL";
		public static final String LEVEL_ERROR = "ERROR";
		public static final String LEVEL_WARNING = "WARNING";
		public static final String LEVEL_INFO = "INFO";
		public static final String LEVEL_VERBOSE = "VERBOSE";
		/**
		 * Ordered from FATAL down to VERBOSE.
		 */
		public static final String[] LEVELS = new String[] {LEVEL_FATAL.intern(), LEVEL_ERROR.intern(),
			LEVEL_WARNING.intern(), LEVEL_INFO.intern(), LEVEL_VERBOSE.intern()};
		
		public static final String TAG = "tag";
		
		public static final String UPLOAD_URLS = "upload_urls";
		public static final String OVERLAY_URLS = "overlay_urls";
		
		public static final String ATTACHMENT_SCREENSHOT = "screenshot";
		public static final String ATTACHMENT_OVERLAY = "overlay";
		
		public static final String RATING = "rating";
	}
	
	/**
	 * Keys for condition and session data, including the session key and the timestamp.
	 */
	public static final class CC {
		private CC() { }
		
		public static final String NUMBER = "number";
		public static final String NAME = "name";
		public static final String STATUS = "status";
		
		public static final String TIMESTAMP = "timestamp";
		
		public static final String SESSION_KEY = "session_key";
	}
	
	/**
	 * Status strings a server response can report.
	 */
	public static final class SC {
		private SC() { }
		
		public static final String OK = "OK";
		public static final String BAD_REQUEST = "BAD_REQUEST";
		public static final String BAD_TIMESTAMP = "BAD_TIMESTAMP";
		public static final String INTERNAL_ERROR = "INTERNAL_ERROR";
		
		public static final String BAD_CREDENTIALS = "BAD_CREDENTIALS";
		
		public static final String BAD_APPLICATION = "BAD_APPLICATION";
		public static final String BAD_MODE = "BAD_MODE";
		public static final String BAD_LIBRARY = "BAD_LIBRARY";
		public static final String BAD_ENVIRONMENT = "BAD_ENVIRONMENT";
		public static final String TOO_MANY_DEVICES = "TOO_MANY_DEVICES";
		public static final String APPLICATION_INACTIVE = "APPLICATION_INACTIVE";
		
		public static final String BAD_CONDITION = "BAD_CONDITION";
		
		public static final String BAD_SESSION = "BAD_SESSION";
	}
}
