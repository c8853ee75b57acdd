/*
 * Validates a five-part application key and, when it passes, switches the shared Configuration to
 * beta settings. The key in configuration.apiKey is split on the letter g into version, app key,
 * server type, profile and checksum. Each extract method splits it again and returns a sentinel
 * unless exactly five parts come back. isValid fills the profileId and serverType fields as it
 * goes, and apply reads them, so apply only acts after a successful isValid.
 */
package com.norvavo.android.config.key;

import android.text.TextUtils;

import com.norvavo.android.Applause;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.log.LibLog;

public class ApplicationKeyV1 extends ApplicationKey {

    /**
     * The checksum comes from Long.toHexString, so it holds only 0-9 and a-f and never this
     * letter; that keeps the checksum one whole part.
     */
    final String NEW_KEYS_SEPARATOR = "g";

    ServerType serverType = ServerType.UNKNOWN;
    ProfileId profileId = ProfileId.UNKNOWN;

    public ApplicationKeyV1(Configuration configuration) {
        super(configuration);
    }

    @Override
    public void apply() {
        // Only a BETA profile changes the configuration. For SAAS the server URL is also forced to
        // the hosted address that isValid rejects for ON_PREMISE.
        if (profileId == ProfileId.BETA) {
            if (serverType == ServerType.SAAS) {
                configuration.serverURL = "https://devops.service.example";
            }

            configuration.betaEnabled = true;
            configuration.mode = Applause.Mode.QA;
        }
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(configuration.apiKey)) {
            return false;
        }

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

        if (serverType == ServerType.ON_PREMISE) {
            if ("https://devops.service.example".equals(configuration.serverURL)) {
                LibLog.e("APPLAUSE",
                        "ON_PREMISE server type requires server URL different than https://devops.service.example");
                return false;
            }
        }

        String checksum = extractChecksum();
        return validateChecksum(configuration.apiKey, checksum);
    }


    boolean validateChecksum(String appKey, String checksum) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(checksum)) {
            return false;
        }

        // Removing the checksum text leaves the rest with its trailing separator. For example, key
        // 1gabcg0g2gX with checksum X leaves 1gabcg0g2g, and its Adler-32 hex must equal X.
        String keyPart = appKey.replace(checksum, "");
        return checksum.equals(checksumAdler32(keyPart));
    }

    public String[] split() {
        if(configuration.apiKey == null) {
            return new String[] {};
        }
        // String.split drops trailing empty strings, so a key ending in g, like 1gabcg0g2g, gives
        // four parts and every extract method returns its sentinel.
        return configuration.apiKey.split(NEW_KEYS_SEPARATOR);
    }

    int extractVersion() {
        String elements[] = split();
        if (elements.length != 5) {
            return -1;
        }

        try {
            return Integer.parseInt(elements[0]);
        } catch (NumberFormatException exc) {
            return -1;
        }
    }

    String extractAppKey() {
        String elements[] = split();
        if (elements.length != 5) {
            return null;
        }

        return elements[1];
    }

    ServerType extractServerType() {
        String elements[] = split();
        if (elements.length != 5) {
            return ServerType.UNKNOWN;
        }

        return ServerType.fromString(elements[2]);
    }

    ProfileId extractProfileId() {
        String elements[] = split();
        if (elements.length != 5) {
            return ProfileId.UNKNOWN;
        }

        return ProfileId.fromString(elements[3]);
    }

    String extractChecksum() {
        String elements[] = split();
        if (elements.length != 5) {
            return null;
        }

        return elements[4];
    }

}
