package com.norvavo.android.config.key;

import com.norvavo.android.config.Configuration;

import java.util.zip.Adler32;

public abstract class ApplicationKey {

    Configuration configuration;

    ApplicationKey(Configuration configuration) {
        this.configuration = configuration;
    }

    public abstract boolean isValid();

    public abstract void apply();

    /**
     * Tries the V1 format first, then the standard one, and falls back to an empty key, so a key
     * valid in both formats is always treated as V1.
     */
    public static ApplicationKey newInstance(Configuration configuration) {
        ApplicationKey applicationKey = new ApplicationKeyV1(configuration);
        if (applicationKey.isValid()) {
            return applicationKey;
        }

        applicationKey = new ApplicationKeyStandard(configuration);
        if (applicationKey.isValid()) {
            return applicationKey;
        }

        return new ApplicationKeyEmpty();
    }

    /***
     * Calculates the Adler-32 checksum of the key (or 0 for null).
     *
     * @param apiKey
     * @return  A long between 0 and 2^32 - 1 representing the Adler32 checksum
     */
    public static long adler32(String apiKey) {
        if (apiKey == null) return 0;
        Adler32 adler32 = new Adler32();
        byte[] bytes = apiKey.getBytes();
        adler32.update(bytes, 0, bytes.length);
        return adler32.getValue();
    }

    /***
     * Calculates the Adler-32 checksum of the key (or "0") represented as a string
     *
     * @param apiKey
     * @return  A String between "0" and "ffffffff"
     */
    public static String checksumAdler32(String apiKey) {
        long checksumValue = adler32(apiKey);
        // Hex is lowercase with no leading zeros, e.g. 0x0a1b2c3d becomes "a1b2c3d", so stored
        // checksums must use the same form to compare equal.
        return Long.toHexString(checksumValue);
    }

}
