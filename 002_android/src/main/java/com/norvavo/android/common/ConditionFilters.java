/*
 * Holds logging settings: whether messages may be logged on an emulator or under a debugger, a
 * minimum log level name, and a set of enabled Filter groups. Instances come from JSON, from
 * getDefault, from the boolean-per-filter constructor or from a Parcel; every path except the
 * Parcel one goes through a Tree and init, which keeps only keys whose value is Boolean true.
 * filterMessage uses the emulator flag and the level to keep or drop one message, while the filter
 * set is only exposed through getConditionFilter.
 */
package com.norvavo.android.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvavo.android.Applause;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Protocol;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logging configuration: emulator logging, minimal log level and enabled condition filters.
 */
public class ConditionFilters implements Parcelable {
	public static final String TAG = ConditionFilters.class.getSimpleName();

	private static final String DEFAULT_CONDITION_FILTER = "default_condition_filter.json";
	private static final boolean DEFAULT_LOG_EMULATOR = false;
	private static final String DEFAULT_LOG_LEVEL = "INFO";

	/**
	 * Each constant carries the key used in the JSON condition_filter object, and Network's key is
	 * "networking"; parcels store the constant name instead.
	 */
	public enum Filter {
		Screen("screen"),
		Power("power"),
		Location("location"),
		Network("networking"),
		Telephony("telephony"),
		System("system"),
		Custom("custom");

		private String jsonKey;
		public String getKey() {
			return jsonKey;
		}
		Filter(String jsonKey) {
			this.jsonKey = jsonKey;
		}

		/**
		 * Lookup for Condition Filter Enum per its JSON key
		 * @return matching filter, <code>null</code> if key not found
		 * @throws IllegalArgumentException if key is null
		 */
		public static Filter fromKey(String jsonKey) {
			if (jsonKey == null) {
				throw new IllegalArgumentException("No key for condition filter provided.");
			}
			// Case-sensitive scan over all constants, so "Screen" finds nothing and returns null.
			for (Filter f: values()) {
				if (f.getKey().equals(jsonKey)) {
					return f;
				}
			}
			return null;
		}
	}

	/*
	 * Instance variables
	 */
	private boolean log_emulator = !DEFAULT_LOG_EMULATOR;
	/**
	 * Null means filterMessage skips the level check.
	 */
	private String log_level = null;
	/**
	 * Null when built by the no-argument constructor or from a null tree; the LinkedHashSet keeps
	 * the order in which init adds filters.
	 */
	private Set<Filter> condition_filter;

	public boolean canLogOnEmulatorOrDebugger() {
		return log_emulator;
	}

	public String getMinLogLevel() {
		return log_level;
	}

	public Set<Filter> getConditionFilter() {
		return condition_filter;
	}


	public static ConditionFilters fromJSONObject(JSONObject jsonConf) {
		try {
			// All three keys are required; a missing or wrongly typed one is logged and turns the
			// result into null rather than an exception.
			boolean logEmulator = jsonConf.getBoolean("log_emulator");
			String logLevel = jsonConf.getString("logging_level");
			Tree condFilter = Tree.fromJSONObject(jsonConf.getJSONObject("condition_filter"));

			LibLog.v(TAG, "Conf: emulator=" + Boolean.toString(logEmulator) + ", level=" + logLevel);
			LibLog.v(TAG, "Conf: condition_filter=" + condFilter);

			return new ConditionFilters(logEmulator, logLevel, condFilter);
		}
		catch (JSONException e) {
			LibLog.i(TAG, "Invalid condition filter configuration: " + e.getMessage());
			return null;
		}
	}

	/*
	 * New
	 */
	public ConditionFilters() {

	}

	public ConditionFilters(boolean logEmulator, String logLevel, Tree conditionFilter) {
		init(logEmulator, logLevel, conditionFilter);
	}

	private void init(boolean logEmulator, String logLevel, Tree conditionFilter) {
		log_emulator = logEmulator;
		log_level = logLevel;
		if (conditionFilter != null) {
			condition_filter = new LinkedHashSet<Filter>();
			// Keys of the flattened tree that match no Filter are logged and skipped, and only a
			// Boolean true value enables a filter, so false, the string "true" or a number leave
			// it off.
			for (Map.Entry<String,Object> e: conditionFilter.toFlat().entrySet()) {
				Filter f = Filter.fromKey(e.getKey());
				if (f == null) {
					LibLog.i(TAG, "Invalid key '" + e.getKey() + "' found in condition filter");
				}
				else {
					Object val = e.getValue();
					if (val instanceof Boolean && ((Boolean) val) == true) {
						condition_filter.add(f);
					}
				}
			}
		}
	}

	/**
	 * Construct from parcel
	 * @param src parcelable
	 */
	public ConditionFilters(Parcel src) {
		readFromParcel(src);
	}

	/*
	 * Factories of fixed topics
	 */

	/**
	 * Default configuration: screen, location and networking filters enabled,
	 * no logging on emulator, minimal level INFO.
	 * @return default condition filters
	 */
	public static ConditionFilters getDefault() {
		Tree conditionFilter = new Tree();
		conditionFilter.setValue("screen", true);
		conditionFilter.setValue("power", false);
		conditionFilter.setValue("location", true);
		conditionFilter.setValue("networking", true);
		conditionFilter.setValue("telephony", false);
		conditionFilter.setValue("system", false);
		conditionFilter.setValue("custom", false);

		return new ConditionFilters(DEFAULT_LOG_EMULATOR, DEFAULT_LOG_LEVEL, conditionFilter);
	}

	/*
	 * Builders
	 */
	public ConditionFilters(
			boolean logEmulator, String logLevel,
			boolean screen, boolean power, boolean location, boolean networking,
			boolean telephony, boolean system, boolean custom) {
		Tree conditionFilter = new Tree();
		conditionFilter.setValue("screen", screen);
		conditionFilter.setValue("power", power);
		conditionFilter.setValue("location", location);
		conditionFilter.setValue("networking", networking);
		conditionFilter.setValue("telephony", telephony);
		conditionFilter.setValue("system", system);
		conditionFilter.setValue("custom", custom);

		init(logEmulator, logLevel, conditionFilter);
	}

	/**
	 * Compares positions in Protocol.MC.LEVELS: a level at index 1 against a ref at index 3 gives
	 * true, and at index 4 gives false. An unknown or null name throws IllegalArgumentException,
	 * and a name listed twice takes its last index.
	 */
	public static boolean isLevelAtLeast(String level, String ref) {
		int levelNo = -1, refNo = -1;
		for (int i = 0; i < Protocol.MC.LEVELS.length; i++) {
			if (Protocol.MC.LEVELS[i].equals(level)) {
				levelNo = i;
			}
			if (Protocol.MC.LEVELS[i].equals(ref)) {
				refNo = i;
			}
		}
		if (levelNo < 0 || refNo < 0) {
			throw new IllegalArgumentException("Invalid logging level.");
		}
		return levelNo <= refNo;
	}

	/**
	 * Applies filter to given data tree
	 * @param group message group
	 * @param data Data to filter
	 * @return Tree object to log as is, <code>null</code> if filtered out
	 */
	public Tree filterMessage(String group, Tree data) {
		if (data == null) {
			throw new IllegalArgumentException("Message data shall not be null.");
		}

		// Drop all but issues on emulator / with debugger attached.
		boolean dontLogDueToEmuOrDebug = !log_emulator && Applause.getClient().isOnEmulatorOrDebugged();
		// ISSUE messages always pass this check. Other groups are dropped only when log_emulator
		// is false and the client reports an emulator or debugger, so Applause.getClient() must
		// already be set by a started session in that case.
		if (dontLogDueToEmuOrDebug && !group.equals("ISSUE")){
			LibLog.v(TAG, "Message dropped -- running on emulator or with debugger.");
			return null;
		}

		// Drop log by level from condition filter
		if (log_level != null && group.equals("LOG")) { // Bypass issue, session and debug messages
			// Only LOG messages are level-checked, and group must be non-null here. A message
			// without a "level" value passes, while an unknown level name throws from
			// isLevelAtLeast.
			String level = (String)data.getValue("level");
			if (level != null && !isLevelAtLeast(level, log_level)) {
				LibLog.v(TAG, "Log dropped -- too low level (" + level + " vs " + log_level + ")");
				return null;
			}
		}

		// Returns the same tree it received; the enabled filter set is not consulted here.
		return data;
	}


	/**
	 * Describe contents
	 * @return
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Serialize
	 * @param dest
	 */
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match readFromParcel: boxed flag, level string (possibly null), then constant
		// names. A null filter set is written as an empty list, so it comes back as an empty set,
		// not null.
		dest.writeValue(log_emulator);
		dest.writeString(log_level);
		List<String> filters = new ArrayList<String>();
		if (condition_filter != null) {
			for (Filter f: condition_filter) {
				filters.add(f.toString());
			}
		}
		dest.writeStringList(filters);
	}

	/**
	 * Deserialize
	 * @param src
	 */
	public final void readFromParcel(Parcel src) {
		// readValue returns the Boolean boxed by writeValue; Filter.valueOf expects constant names
		// such as "Network", not JSON keys.
		log_emulator = (Boolean) src.readValue(null);
		log_level = src.readString();
		List<String> filters = new ArrayList<String>();
		src.readStringList(filters);
		Set<Filter> filterSet = new LinkedHashSet<Filter>();
		for (String f: filters) {
			filterSet.add(Filter.valueOf(f));
		}
		condition_filter = filterSet;
	}

	/**
	 * Creator for Parcelable interface, new objects from parcel
	 */
	public static final Parcelable.Creator<ConditionFilters> CREATOR = new Parcelable.Creator<ConditionFilters>() {
		public ConditionFilters[] newArray(int size) {
			return new ConditionFilters[size];
		}

		public ConditionFilters createFromParcel(Parcel source) {
			return new ConditionFilters(source);
		}
	};
}
