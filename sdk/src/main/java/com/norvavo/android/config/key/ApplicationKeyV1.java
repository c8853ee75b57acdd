package com.norvavo.android.config.key;

import android.text.TextUtils;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.log.LibLog;

/**
 * Version 1 key with five parts joined by "g". isValid() stores profileId and serverType as a side
 * effect. apply() reads them, so it changes nothing unless isValid() ran first.
 */
public class ApplicationKeyV1 extends ApplicationKey {

    /**
     * Used as a regex by String.split, where "g" matches literally. No part may contain "g", and
     * trailing empty parts are dropped, so "1gAgBgCg" yields four parts and is rejected.
     */
    static final String NEW_KEYS_SEPARATOR = "g";

    ServerType serverType = ServerType.UNKNOWN;
    ProfileId profileId = ProfileId.UNKNOWN;

    public ApplicationKeyV1(Configuration configuration) {
        super(configuration);
    }

    /** Applies configuration depending on given key */
    @Override
    public void apply() {
        // The beta host is set only for SAAS keys. Other server types keep whatever serverURL was
        // configured.
        if (profileId == ProfileId.BETA) {
            if (serverType == ServerType.SAAS) {
                configuration.serverURL = "https://beta.norvavo.com";
            }
            configuration.betaEnabled = true;
        }
    }

    /**
     * Extracts data and validates if an application key is formatted properly
     *
     * @return true if application key is formatted properly; false otherwise
     */
    @Override
    public boolean isValid() {

        if (TextUtils.isEmpty(configuration.apiKey)) {
            return false;
        }

        // Checked before the other parts, so keys of any other version are rejected without
        // parsing further.
        int version = extractVersion();
        if (version != 1) {
            return false;
        }

        profileId = extractProfileId();
        if (profileId == ProfileId.UNKNOWN) {
            return false;
        }

        serverType = extractServerType();
        if (serverType == ServerType.UNKNOWN) {
            return false;
        }

        // An on-premise key needs a host other than the default one. Only an exact match with the
        // default string is rejected.
        if (serverType == ServerType.ON_PREMISE && "https://sdk.norvavo.com".equals(configuration.serverURL)) {
            LibLog.log("ON_PREMISE server type requires server URL different than https://sdk.norvavo.com");
            return false;
        }

        String checksum = extractChecksum();
        return validateChecksum(configuration.apiKey, checksum);

    }

    /**
     * Validates checksum from application key with expected value
     *
     * @param applicationKey given application key
     * @param checksum       expected checksum value
     * @return true if checksum from application key is valid; false otherwise
     */
    boolean validateChecksum(String applicationKey, String checksum) {

        if (TextUtils.isEmpty(applicationKey) || TextUtils.isEmpty(checksum)) {
            return false;
        }

        // remove the checksum part from the key
        applicationKey = applicationKey.replace(checksum, "");

        // The checksum is computed over the key with the checksum text removed but the last
        // separator kept. For example "1gAgBgCgX" is checked against the Adler32 of "1gAgBgCg".
        String reproducedChecksum = checksumAdler32(applicationKey);
        return checksum.equals(reproducedChecksum);
    }

    /**
     * Splits application key by NEW_KEYS separator
     *
     * @return array of application key elements
     */
    public String[] split() {

        // A null key yields an empty array, so every extractor returns its failure value.
        if (configuration.apiKey == null) {
            return new String[]{};
        }

        return configuration.apiKey.split(NEW_KEYS_SEPARATOR);
    }

    /**
     * Extracts <i>version</i> from the given application key
     *
     * @return key version; -1 if application key is not valid
     */
    int extractVersion() {
        String[] split = split();
        // Exactly five parts are required.
        if (split.length != 5) {
            return -1;
        }

        try {
            // parseInt also accepts forms such as "01" or "+1", which pass the version check as 1.
            return Integer.parseInt(split[0]);
        } catch (NumberFormatException exc) {
            return -1;
        }
    }

    /**
     * Extracts <i>appKey</i> from the given application key
     *
     * @return <i>appKey</i>; null if application key is not valid
     */
    String extractAppKey() {

        String[] split = split();
        if (split.length != 5) {
            return null;
        }

        return split[1];
    }

    /**
     * Extracts <i>serverType</i> from the given application key
     *
     * @return ServerType; UNKNOWN if application key is not valid
     */
    ServerType extractServerType() {

        String[] split = split();
        if (split.length != 5) {
            return ServerType.UNKNOWN;
        }

        return ServerType.fromString(split[2]);
    }

    /**
     * Extracts <i>profileId</i> from the given application key
     *
     * @return ProfileId; UNKNOWN if application key is not valid
     */
    ProfileId extractProfileId() {

        String[] split = split();
        if (split.length != 5) {
            return ProfileId.UNKNOWN;
        }

        return ProfileId.fromString(split[3]);
    }

    /**
     * Extracts <i>checksum</i> from the given application key
     *
     * @return String with checksum; null if application key is not valid
     */
    String extractChecksum() {
        String[] split = split();
        if (split.length != 5) {
            return null;
        }
        return split[4];
    }

}
