/*
 * Holds request path suffixes, a placeholder anonymous email, a message posting interval, and the
 * size and weight values used to limit packets.
 */
package com.norvavo.android.variant;

public interface Constants {

    String IDENTIFY_TARGET = "device/identify";
    String LOGIN_TARGET = "device/login";
    String MESSAGES_TARGET = "device/messages";
    String ATTACHMENTS_TARGET = "api/v2/attachments/upload/";

    String ANONYMOUS_EMAIL = "anonymous@mail.example";

    long MESSAGE_POST_INTERVAL = 60L;

    long PACKET_MAX_WEIGHT = 50;
    long UNIT_SIZE = 512;
    long REGULAR_WEIGHT = 1;
    long NOOP_WEIGHT = 0;
    long ISSUE_WEIGHT = 50;

}
