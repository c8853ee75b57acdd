package com.norvavo.android.dialog;

/**
 * What a login form calls when the user logs in.
 */
public interface LoginDialogInterface {

    /**
     * Does nothing; stands in until a dialog is set.
     */
    LoginDialogInterface EMPTY = new LoginDialogInterface() {
        @Override
        public void login(CharSequence email, CharSequence pass) {
        }
    };

    void login(CharSequence email, CharSequence pass);
}
