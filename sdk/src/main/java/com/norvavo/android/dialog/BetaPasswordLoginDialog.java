/*
 * Beta-branded variant of the password login dialog that reduces it to an email-only form. After
 * the parent show runs, it takes the shared auth view's fields and swaps the email watcher for a
 * BetaLoginDialogTextWatcher tied to the login button. It then hides the password field, the label
 * and the anonymous-login option, and prefills the email.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;

public class BetaPasswordLoginDialog extends PasswordLoginDialog {

    EditText passwordEditText;
    EditText emailEditText;
    TextView passwordLabel;
    View anonymousLoginView;

    public BetaPasswordLoginDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();

        anonymousLoginView = findViewById(R.id.applause_login_btn_anon_login);

        passwordEditText = loginDialogPasswordAuthView.passwordEditText;
        emailEditText = loginDialogPasswordAuthView.emailEditText;
        passwordLabel = loginDialogPasswordAuthView.passwordLabel;

        // The parent's watcher is removed from both fields, so it no longer reacts to them. The
        // email field gets the beta watcher, which is given the login button.
        emailEditText.removeTextChangedListener(loginDialogPasswordAuthView.loginDialogTextWatcher);
        emailEditText.addTextChangedListener(new BetaLoginDialogTextWatcher(emailEditText, loginDialogPasswordAuthView.loginBtn));
        passwordEditText.setVisibility(View.GONE);
        passwordEditText.removeTextChangedListener(loginDialogPasswordAuthView.loginDialogTextWatcher);
        passwordLabel.setVisibility(View.GONE);
        anonymousLoginView.setVisibility(View.GONE);
        Configuration configuration = DaggerInjector.get().getConfiguration();
        // Prefill order matters: the configured default user is written first, and a stored
        // username, when present, overwrites it.
        if (!TextUtils.isEmpty(configuration.defaultUser)) {
            emailEditText.setText(configuration.defaultUser);
        }

        AuthStorage authStorage = DaggerInjector.get().getAuthStorage();
        if (!TextUtils.isEmpty(authStorage.getUsername())) {
            emailEditText.setText(authStorage.getUsername());
        }
    }

    @Override
    String getBrandName() {
        return context.getString(com.norvavo.android.R.string.applause_beta_brand_name);
    }



}
