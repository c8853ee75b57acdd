/*
 * Parses and serialises the configuration block of the bootstrap: emulator logging, minimum log
 * level, enabled condition categories, upload mode, video bitrate, image quality and whether to
 * show a tutorial. fromJSONObject reads each key with a fallback constant, and parseFilters turns
 * a map of booleans into an ordered set of Filter values. toJson writes the same keys back, so its
 * output can be parsed again into an equal object. getDefault serves both when the whole block is
 * absent and from Bootstrap.getDefault.
 */
package com.norvavo.android.protocol.model;

import com.norvavo.android.protocol.Protocol;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POJO for bootstrap configurations
 */
public class BootstrapConfiguration {
    public static final String TAG = BootstrapConfiguration.class.getSimpleName();
    static final boolean DEFAULT_LOG_EMULATOR = true;
    static final boolean DEFAULT_API_V2_UPLOAD = false;
    static final int DEFAULT_ENCODING_BIT_RATE = 0;
    /**
     * The image quality fallback of 80 applies both when "image_quality" is absent and in
     * getDefault; the bitrate fallback is 0.
     */
    static final int DEFAULT_IMAGE_COMPRESS_QUALITY = 80;
    static final boolean DEFAULT_SHOW_TUTORIAL = true;

    boolean logEmulator;
    Protocol.MC.LogLevel logLevel;
    Set<Filter> conditionFilter;
    boolean apiV2Upload = false;
    int videoBitrate = 0;
    int imageQuality = DEFAULT_IMAGE_COMPRESS_QUALITY;
    boolean showTutorial;

    /**
     * Condition categories. Each constant's key is its name inside the "condition_filter" JSON
     * object, and for NETWORK that key is "networking" rather than the constant name.
     */
    public enum Filter {
        SCREEN("screen"), POWER("power"), LOCATION("location"),
        NETWORK("networking"), TELEPHONY("telephony"), SYSTEM("system"), CUSTOM("custom");

        private String jsonKey;

        Filter(String jsonKey) {
            this.jsonKey = jsonKey;
        }

        public String getKey() {
            return jsonKey;
        }
    }

    public BootstrapConfiguration(boolean logEmulator, Protocol.MC.LogLevel logLevel, Set<Filter> conditionFilter, boolean apiV2Upload, int videoBitrate, int imageQuality, boolean showTutorial) {
        this.logEmulator = logEmulator;
        this.logLevel = logLevel;
        this.conditionFilter = conditionFilter;
        this.apiV2Upload = apiV2Upload;
        this.videoBitrate = videoBitrate;
        this.imageQuality = imageQuality;
        this.showTutorial = showTutorial;
    }

    /**
     * Builds a configuration from the supplied JSON, or the defaults when it is null
     *
     * @param jsonConf
     *
     * @return A new {@link com.norvavo.android.protocol.model.BootstrapConfiguration} object
     */
    public static BootstrapConfiguration fromJSONObject(JSONObject jsonConf) {
        // A null block enables every filter. A present block without "condition_filter" gives an
        // empty set, because parseFilters returns no filters for a null object.
        if(jsonConf == null) {
            return getDefault();
        }
        boolean logEmulator;
        logEmulator = jsonConf.optBoolean("log_emulator", DEFAULT_LOG_EMULATOR);

        // optString with a null fallback passes null to LogLevel.fromString when the key is
        // missing, so that method decides the level in that case.
        Protocol.MC.LogLevel logLevel = Protocol.MC.LogLevel.fromString(jsonConf.optString("logging_level", null));

        Set<Filter> conditionFilter = parseFilters(jsonConf.optJSONObject("condition_filter"));

        boolean apiV2Upload = jsonConf.optBoolean("api_v2_uploads", DEFAULT_API_V2_UPLOAD);
        int videoBitrate = jsonConf.optInt("video_bitrate", DEFAULT_ENCODING_BIT_RATE);
        int imageQuality = jsonConf.optInt("image_quality", DEFAULT_IMAGE_COMPRESS_QUALITY);
        boolean showTutorial = jsonConf.optBoolean("show_tutorial", DEFAULT_SHOW_TUTORIAL);
        return new BootstrapConfiguration(logEmulator, logLevel, conditionFilter, apiV2Upload, videoBitrate, imageQuality, showTutorial);
    }

    /**
     * Walks Filter.values() in declaration order and keeps each filter whose key maps to true;
     * absent keys and false both count as off. The LinkedHashSet keeps declaration order, not JSON
     * order. Example: {"networking":true,"screen":true,"power":false} gives [SCREEN, NETWORK].
     */
    static Set<Filter> parseFilters(JSONObject jsonObject) {
        Set<Filter> filterSet = new LinkedHashSet<Filter>();
        if(jsonObject == null) return filterSet;
        for(Filter filter: Filter.values()) {
            boolean validFilter = jsonObject.optBoolean(filter.getKey(), false);
            if(validFilter) {
                filterSet.add(filter);
            }
        }
        return filterSet;
    }

    /**
     * Returns configuration defaults when no configuration is received from the server
     *
     * @return A new {@link com.norvavo.android.protocol.model.BootstrapConfiguration} object with default values
     */
    public static BootstrapConfiguration getDefault() {
        // Every filter is enabled here, in declaration order, and the log level defaults to INFO.
        Set<Filter> filterSet = new LinkedHashSet<Filter>();
        Collections.addAll(filterSet, Filter.values());
        return new BootstrapConfiguration(true, Protocol.MC.LogLevel.INFO, filterSet, false, DEFAULT_ENCODING_BIT_RATE, DEFAULT_IMAGE_COMPRESS_QUALITY, true);
    }

    /**
     * Parses level and compares enum ordinals, returning true when its ordinal is at or below
     * ref's. The meaning therefore follows LogLevel's declaration order, and equal levels return
     * true.
     */
    public static boolean isLevelAtLeast(String level, Protocol.MC.LogLevel ref) {
        return Protocol.MC.LogLevel
                .fromString(level)
                .ordinal() <= ref.ordinal();
    }

    public Protocol.MC.LogLevel getMinLogLevel() {
        return logLevel;
    }

    public Set<Filter> getConditionFilter() {
        return conditionFilter;
    }

    public boolean isApiV2Upload() {
        return apiV2Upload;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public boolean getShowTutorial() {
        return showTutorial;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log_emulator", logEmulator);
            jsonObject.put("logging_level", logLevel.level);
            JSONObject conditions = new JSONObject();
            // Only enabled filters are written, each as true. Disabled ones are left out, and
            // parseFilters reads them back as off, so the set survives a round trip.
            for(Filter filter: conditionFilter) {
                conditions.put(filter.getKey(), true);
            }
            jsonObject.put("condition_filter", conditions);
            jsonObject.put("api_v2_uploads", apiV2Upload);
            jsonObject.put("video_bitrate", videoBitrate);
            jsonObject.put("image_quality", imageQuality);
            jsonObject.put("show_tutorial", showTutorial);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        BootstrapConfiguration that = (BootstrapConfiguration) o;
        if(logEmulator != that.logEmulator) return false;
        if(apiV2Upload != that.apiV2Upload) return false;
        if(videoBitrate != that.videoBitrate) return false;
        if(imageQuality != that.imageQuality) return false;
        if(logLevel != that.logLevel) return false;
        if(showTutorial != that.showTutorial) return false;
        // Set equality ignores iteration order, so two configurations holding the same filters in
        // a different order are equal.
        return conditionFilter.equals(that.conditionFilter);
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields that equals checks, with booleans as 1 or 0 and the usual
        // factor of 31.
        int result = logEmulator ? 1 : 0;
        result = 31 * result + logLevel.hashCode();
        result = 31 * result + conditionFilter.hashCode();
        result = 31 * result + (apiV2Upload ? 1 : 0);
        result = 31 * result + videoBitrate;
        result = 31 * result + imageQuality;
        result = 31 * result + (showTutorial ? 1 : 0);
        return result;
    }
}
