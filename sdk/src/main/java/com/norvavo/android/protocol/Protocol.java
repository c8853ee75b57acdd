package com.norvavo.android.protocol;

/**
 * Contract for device to server communications for configuring Applause for an app.
 * Each class and subclass define a specific set of key names used to detect the data in maps.
 */

public final class Protocol {
	/**
	 * Holds only constants and is never instantiated.
	 */
	private Protocol() {}

	/**
	 * CC = Common Constants
	 */
	public static final class CC {
		private CC() {}
		/**
		 * CC.NAME and IC.NAME share the value "name".
		 */
		public static final String NUMBER = "number";
		public static final String NAME = "name";
		public static final String STATUS = "status";
		public static final String TIMESTAMP = "timestamp";
		public static final String SESSION_KEY = "session_key";
	}

	/**
	 * Keys and enums for messages sent to the server.
	 */
	public static final class MC {
		private MC() {}

		public static final String PACKET_ID = "packet_id";
		public static final String MESSAGES = "messages";
		public static final String GROUP = "group";
    public static final String DATA = "data";
    /**
     * The constant name and the key differ: the key sent is "ut_test_cycle_id".
     */
    public static final String TEST_CYCLE = "ut_test_cycle_id";
    public static final String TYPE = "type";
    public static final String MESSAGE = "message";
    public static final String DEBUG_INFO = "debug_info";
    public static final String PROBLEM_DETAILS = "details";
    public static final String PROBLEM_DETAILS_TITLE = "title";
    public static final String PROBLEM_DETAILS_SEVERITY = "severity";
    public static final String PROBLEM_DETAILS_ACTION = "action";
    public static final String PROBLEM_DETAILS_DESCRIPTION = "description";
    /**
     * Both result keys are plural, "actual_results" and "expected_results".
     */
    public static final String PROBLEM_DETAILS_ACTUAL_RESULT = "actual_results";
    public static final String PROBLEM_DETAILS_EXPECTED_RESULT = "expected_results";
    public static final String ISSUE_ID = "issue_id";
    public static final String NUM_ATTACHMENTS = "num_attachments";
    public static final String LEVEL = "level";
    public static final String TAG = "tag";

    // Used for API requests to create attachment and receive upload url
    public static final String UPLOAD_URLS = "upload_urls";
    // Used in response to the first API request to create attachment and receive upload url
    public static final String OVERLAY_URLS = "overlay_urls";
    // Attachment types
    public static final String ATTACHMENT_SCREENSHOT = "screenshot";
    /**
     * Attachment type values, alongside ATTACHMENT_SCREENSHOT.
     */
    public static final String ATTACHMENT_SCREEN_RECORDING = "screen_recording";
    public static final String ATTACHMENT_OVERLAY = "overlay";

    public static final String RATING = "rating";

    /**
     * The group field holds the same string as the constant name.
     */
    public enum MessageGroup {
      ISSUE("ISSUE"),
      LOG("LOG"),
      CONDITION("CONDITION");
      public String group;

      MessageGroup(String group) {
        this.group = group;
      }
    }

    public enum MessageType {
      CRASH("CRASH"),
      PROBLEM("PROBLEM"),
      FEEDBACK("FEEDBACK"),
      DEBUG("DEBUG");
      /**
       * Holds the same string as name(). fromString compares against name(), not this field.
       */
      String name;

      private MessageType(String name) {
        this.name = name;
      }

      /**
       * Matches the constant name ignoring case, so "crash" gives CRASH. Null or unknown labels
       * fall back to DEBUG and never throw.
       */
      public static MessageType fromString(String label) {
        if(label != null) {
          for(MessageType type: MessageType.values()) {
            if(label.equalsIgnoreCase(type.name())){
              return type;
            }
          }
        }
        return DEBUG;
      }
    }

    public enum LogLevel {
      FATAL("FATAL"),
      ERROR("ERROR"),
      WARNING("WARNING"),
      INFO("INFO"),
      VERBOSE("VERBOSE");
      public String level;

      LogLevel(String level) {
        this.level = level;
      }

      /**
       * Same matching as MessageType.fromString. Null or unknown levels fall back to INFO.
       */
      public static LogLevel fromString(String level) {
        if(level != null) {
          for(LogLevel logLevel: LogLevel.values()) {
            if(level.equalsIgnoreCase(logLevel.name())){
              return logLevel;
            }
          }
        }
        return INFO;
      }
    }
	}

	/**
	 * Status values the server returns.
	 */
	public static final class SC {
		private SC() {}

		/**
		 * Return statuses of the server.
		 */
		public enum StatusType {

			OK("OK"),

			BAD_REQUEST("BAD_REQUEST"),

			BAD_TIMESTAMP("BAD_TIMESTAMP"),

			INTERNAL_ERROR("INTERNAL_ERROR"),

			BAD_CREDENTIALS("BAD_CREDENTIALS"),

			BAD_APPLICATION("BAD_APPLICATION"),

			BAD_MODE("BAD_MODE"),

			BAD_LIBRARY("BAD_LIBRARY"),

			BAD_ENVIRONMENT("BAD_ENVIRONMENT"),

			TOO_MANY_DEVICES("TOO_MANY_DEVICES"),

			APPLICATION_INACTIVE("APPLICATION_INACTIVE"),

			BAD_CONDITION("BAD_CONDITION"),

			BAD_SESSION("BAD_SESSION");

			/**
			 * Holds the same string as the constant name; getName returns it.
			 */
			String name;

			StatusType(String name) {
				this.name = name;
			}

			/**
			 * To return the enum STATUS type from a string that contains a name of
			 * the enum STATUS type.
			 *
			 * @param statusName String to be scanned for a name and then from it
			 *                   generate a StatusType enum.
			 *                   Example: "OK" returns the STATUS type of "OK"
			 * @return STATUS type of the string name in the enum list; or
			 * this method will return INTERNAL_ERROR if no match to the name provided.
			 */
			public static StatusType fromString(String statusName) {
				// Matching ignores case, so "ok" also returns OK.
				if (statusName != null) {
					for (StatusType type : StatusType.values()) {
						if (statusName.equalsIgnoreCase(type.name())) {
							return type;
						}
					}
				}
				return INTERNAL_ERROR;
			}

			public String getName() {
				return name;
			}
		}
	}

	/**
	 * Make all of the members of the HC class be only within this class's file.
	 * Cleanly prevents other classes from mis-referencing a wrong type of constant.
	 */
	private static class HC {
		private HC() {}

		/**
		 * The three values the MODE key can take.
		 */
		public static final String MODE_QA = "QA_MODE";
		public static final String MODE_SILENT = "SILENT_MODE";
		public static final String MODE_MARKET = "MARKET_MODE";

		public static final String MODE = "mode";
		public static final String APP_KEY = "application_key";
		public static final String LIBRARY_VERSION = "library_version";
		public static final String APP_VERSION = "application_version";
		public static final String BOOTSTRAP = "bootstrap";

		/**
		 * To know what level of permissions is configured for the feature
		 */
		public static final String PERMISSIONS = "permissions";
		/**
		 * Values for the PERMISSIONS key.
		 */
		public static final String PERM_FULL = "FULL";
		public static final String PERM_DONT_LOG = "DONT_LOG";
		public static final String PERM_NONE = "NONE";

		public static final String UPDATE = "update";
		public static final String CURRENT_VERSION = "current_version";
		public static final String LINK = "link";
		public static final String CHANGELOG = "changelog";

		public static final String CONFIGURATION = "configuration";
		public static final String LOG_EMULATOR = "log_emulator";
		public static final String LOG_LEVEL = "logging_level";
		public static final String CONDITION_FILTER = "condition_filter";
        public static final String API_V2_UPLOADS = "api_v2_uploads";
        public static final String VIDEO_BITRATE = "video_bitrate";
        public static final String IMAGE_QUALITY = "image_quality";

        public static final String SHOW_TUTORIAL = "show_tutorial";
	}

	/**
	 * Extends HC, so HC's keys are reachable through this class next to its own.
	 */
	public static final class IC extends HC {
		private IC() {
		}

		public static final String USERS = "users";
		/**
		 * IC.EMAIL and LC.EMAIL both use the key "email".
		 */
		public static final String EMAIL = "email";
		public static final String NAME = "name";
		public static final String AVATAR = "avatar";
		public static final String MESSAGE = "message";
		public static final String ENDPOINTS = "endpoints";
		/**
		 * This key uses hyphens, unlike the snake_case keys elsewhere.
		 */
		public static final String ENDPOINTS_BETA_RESET_PASSCODE = "regenerate-passcode-url";
		public static final String MESSAGE_CONTENT = "content";
		public static final String MESSAGE_HASH = "hash";
		public static final String MESSAGE_URL = "url";

	}

	/**
	 * LC = Login Constants
	 */
	public static final class LC extends HC {
		/**
		 * Extends HC like IC, so both share the HC keys.
		 */
		private LC() {
		}

		/**
		 * User email used to log in.
		 */
		public static final String EMAIL = "email";
		/**
		 * User password, used together with the email.
		 */
		public static final String PASSWORD = "password";

		public static final String APP_PLATFORM_ID = "app_platform_id";
		public static final String INITIAL_CONDITION = "initial_condition";
		/**
		 * UT test cycles.
		 */
		public static final String UT_TEST_CYCLES = "ut_test_cycles";
	}
}
