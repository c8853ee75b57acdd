package com.norvavo.android.conditions.nfc;

/** State queries on the device's NFC adapter */
public interface NfcAdapterInterface {

    /** @return whether the device has an NFC adapter */
    boolean isPresent();

    /** @return whether NFC is turned on */
    boolean isEnabled();

    /** @return whether Android Beam (NDEF push) is turned on */
    boolean isNdefPushEnabled();
}
