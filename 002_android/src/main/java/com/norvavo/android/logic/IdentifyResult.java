package com.norvavo.android.logic;

import com.norvavo.android.util.Protocol;

/**
 * An enum to represent possible outcomes from applause qa identification procedure.
 *
 */
public enum IdentifyResult {

    /**
     * Symbolizes successful login.
     */
    OK,

    /**
     * Wrong application.
     */
    WRONG_APPLICATION,

    /**
     * Job is disabled on provided mode.
     */
    WRONG_MODE,

    /**
     * Wrong Applause SDK version.
     */
    WRONG_LIBRARY,

    /**
     * Used for any other status, e.g. when attempting login while offline.
     */
    OFFLINE;

    /**
     * Tells you if everything went OK.
     * @return true if everything is ok, false otherwise
     */
    public boolean isOK() {
        // OFFLINE counts as success, so an offline start is not treated as a failed
        // identification.
        return this == OK || this == OFFLINE;
    }

    /**
     * Returns IdentifyResult associated with given string identifier.
     *
     * @param stringStatus The status code received from the server.
     * @return IdentifyResult associated with given string identifier.
     */
    public static IdentifyResult fromString(String stringStatus) {
        Protocol.SC.StatusType type = Protocol.SC.StatusType.fromString(stringStatus);
        IdentifyResult result;
        // Only OK and BAD_APPLICATION map directly. Every other status becomes OFFLINE, so
        // WRONG_MODE and WRONG_LIBRARY are never produced here.
        switch(type) {
        case OK:
            result = OK;
            break;
        case BAD_APPLICATION:
            result = WRONG_APPLICATION;
            break;
        default:
            result = OFFLINE;
        }
        return result;
    }
}
