/*
 * Answers NFC presence and enablement queries using the default adapter taken once from the
 * NfcManager at construction. A null adapter stands for missing hardware, so all three queries
 * then report false, and a NullPointerException thrown by an adapter call is also turned into
 * false.
 */
package com.norvavo.android.conditions.nfc;

import android.annotation.SuppressLint;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import com.norvavo.android.inject.DaggerInjector;

/** A wrapper for interacting with the NfcAdapter */
public class NfcAdapterWrapper implements NfcAdapterInterface {
    /** Local copy of NfcAdapter for state querying */
    NfcAdapter nfcAdapter = null;

    /** @param nfcManager the nfc manager */
    public NfcAdapterWrapper(NfcManager nfcManager) {
        this.nfcAdapter = nfcManager.getDefaultAdapter();
    }

    @Override
    public boolean isPresent() {
        return nfcAdapter != null;
    }

    @Override
    public boolean isEnabled() {
        if (nfcAdapter == null) {
            return false;
        }
        try {
            return nfcAdapter.isEnabled();
        } catch (NullPointerException exc) {
            return false;
        }
    }

    @Override
    @SuppressLint("NewApi") // Because we pre-check the version
    public boolean isNdefPushEnabled() {
        // Older platforms report false before the adapter is touched; this check is what the
        // NewApi suppression relies on.
        if (!DaggerInjector.get().getVersionProvider().isAtLeastJellyBean())
            return false;

        if (nfcAdapter == null) {
            return false;
        }
        try {
            return nfcAdapter.isNdefPushEnabled();
        } catch (NullPointerException exc) {
            return false;
        }
    }
}
