/*
 * Holds logging settings and the set of enabled condition filters from the configuration JSON, and
 * writes them back in the same shape. fromJSONObject reads log_emulator, logging_level and a
 * condition_filter object whose keys are matched against the Filter enum; a null object gives
 * getDefault. toJson writes only enabled filters, each as true, and parseFilters reads absent keys
 * as false, so the set survives a round trip.
 */
package com.norvavo.android.protocol.model;

import com.norvavo.android.util.Protocol;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents set filters in configuration
 */
public class ConditionFilters {

    public static final String TAG = ConditionFilters.class.getSimpleName();

    boolean logEmulator;
    Protocol.MC.LogLevel logLevel;
    Set<Filter> conditionFilter;

    public ConditionFilters(boolean logEmulator, Protocol.MC.LogLevel logLevel, Set<Filter> conditionFilter) {
        this.logEmulator = logEmulator;
        this.logLevel = logLevel;
        this.conditionFilter = conditionFilter;
    }

    private static final boolean DEFAULT_LOG_EMULATOR = true;

    public static ConditionFilters fromJSONObject(JSONObject jsonConf) {
        if (jsonConf == null) { //if the server hasn't responded with a valid response, fall back onto sdk defaults
            return getDefault();
        }

        // A missing log_emulator defaults to true, the same value getDefault uses.
        boolean logEmulator = jsonConf.optBoolean("log_emulator", DEFAULT_LOG_EMULATOR);
        Protocol.MC.LogLevel logLevel = Protocol.MC.LogLevel.fromString(jsonConf.optString("logging_level", null));
        Set<Filter> condition_filter = parseFilters(jsonConf.optJSONObject("condition_filter"));

        return new ConditionFilters(logEmulator, logLevel, condition_filter);
    }

    /**
     * Walks Filter.values() in declaration order and keeps each filter whose key maps to true;
     * keys not in the enum are ignored. For {"screen":true,"power":false,"networking":true} the
     * result is {SCREEN, NETWORK}. A null object gives an empty set rather than the default
     * filters.
     */
    static Set<Filter> parseFilters(JSONObject jsonObject) {
        // LinkedHashSet keeps the enum order, so toJson emits the keys in that same order.
        Set<Filter> filterSet = new LinkedHashSet<>();
        if (jsonObject == null) {
            return filterSet;
        }
        for (Filter filter : Filter.values()) {
            boolean validFilter = jsonObject.optBoolean(filter.getKey(), false);
            if (validFilter) {
                filterSet.add(filter);
            }
        }
        return filterSet;
    }

    public static ConditionFilters getDefault() {
        Set<Filter> filterSet = new LinkedHashSet<>();
        filterSet.add(Filter.SCREEN);
        filterSet.add(Filter.LOCATION);
        filterSet.add(Filter.NETWORK);
        return new ConditionFilters(DEFAULT_LOG_EMULATOR, Protocol.MC.LogLevel.INFO, filterSet);
    }

    /**
     * Parses level and returns true when its ordinal is not greater than ref's ordinal, so the
     * result follows the declaration order of LogLevel.
     */
    public static boolean isLevelAtLeast(String level, Protocol.MC.LogLevel ref) {
        return Protocol.MC.LogLevel.fromString(level).ordinal() <= ref.ordinal();
    }

    public Protocol.MC.LogLevel getMinLogLevel() {
        return logLevel;
    }

    public Set<Filter> getConditionFilter() {
        return conditionFilter;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log_emulator", logEmulator);
            jsonObject.put("logging_level", logLevel.level);
            JSONObject conditions = new JSONObject();
            for (Filter filter : conditionFilter) {
                conditions.put(filter.getKey(), true);
            }
            jsonObject.put("condition_filter", conditions);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConditionFilters)) return false;

        ConditionFilters that = (ConditionFilters) o;

        if (logEmulator != that.logEmulator) return false;
        // Both fields may be null when built through the constructor, so equals and hashCode check
        // for null before comparing.
        if (conditionFilter != null ? !conditionFilter.equals(that.conditionFilter) : that.conditionFilter != null)
            return false;
        if (logLevel != null ? !logLevel.equals(that.logLevel) : that.logLevel != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = logEmulator ? 1 : 0;
        result = 31 * result + (logLevel != null ? logLevel.hashCode() : 0);
        result = 31 * result + (conditionFilter != null ? conditionFilter.hashCode() : 0);
        return result;
    }

    public enum Filter {
        SCREEN("screen"),
        POWER("power"),
        LOCATION("location"),
        /**
         * NETWORK is stored under the key networking, not network.
         */
        NETWORK("networking"),
        TELEPHONY("telephony"),
        SYSTEM("system"),
        CUSTOM("custom");

        private String jsonKey;

        Filter(String jsonKey) {
            this.jsonKey = jsonKey;
        }

        public String getKey() {
            return jsonKey;
        }
    }
}
