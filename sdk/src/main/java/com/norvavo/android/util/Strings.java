package com.norvavo.android.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class Strings {

    private Strings() {
    }

    /**
     * A random UUID text, e.g. "3f1c0a2e-6b1d-4c4e-9a57-0d3f2b9c8e11": unique enough for issue
     * ids, local session keys and file names.
     */
    public static String randomString() {
        return UUID.randomUUID().toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String md5Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null becomes "", anything else is returned as is.
     */
    public static String ensure(String value) {
        return value == null ? "" : value;
    }

    /**
     * True for null, "" and text of only whitespace.
     */
    public static boolean isEmptyString(String value) {
        return value == null || value.trim().length() == 0;
    }
}
