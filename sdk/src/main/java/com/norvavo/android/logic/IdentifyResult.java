/*
 * Maps a status string to an identify outcome through the protocol's status type: OK stays OK,
 * BAD_APPLICATION becomes WRONG_APPLICATION and every other status becomes OFFLINE, which isOK()
 * also counts as success.
 */
package com.norvavo.android.logic;

import com.norvavo.android.protocol.Protocol;

public enum IdentifyResult {
    OK,
    WRONG_APPLICATION,
    WRONG_MODE,
    WRONG_LIBRARY,
    OFFLINE;

    public boolean isOK() {
        return this == OK || this == OFFLINE;
    }

    public static IdentifyResult fromString(String status) {
        IdentifyResult result;
        Protocol.SC.StatusType st = Protocol.SC.StatusType.fromString(status);
        switch (st) {
            case OK:
                result = OK;
                break;
            case BAD_APPLICATION:
                result = WRONG_APPLICATION;
                break;
            default:
                result = OFFLINE;
                break;
        }
        return result;
    }
}
