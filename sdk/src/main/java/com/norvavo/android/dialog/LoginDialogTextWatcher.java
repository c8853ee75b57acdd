package com.norvavo.android.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables the login button only while both the e-mail and the password field hold text.
 */
public class LoginDialogTextWatcher implements TextWatcher {

    final EditText emailEditText;
    final EditText passwordEditText;
    final View loginBtn;

    public LoginDialogTextWatcher(EditText emailEditText, EditText passwordEditText, View loginBtn) {
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.loginBtn = loginBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        loginBtn.setEnabled(!TextUtils.isEmpty(emailEditText.getText()) && !TextUtils.isEmpty(passwordEditText.getText()));
    }
}
