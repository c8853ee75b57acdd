package com.norvavo.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.inject.DaggerInjector;

/**
 * Beta login page layout, it accepts only the username.
 */
public class BetaPasswordLoginDialog extends PasswordLoginDialog {

    EditText passcodeEditText;
    EditText emailEditText;
    View anonymousLoginLayout;

    public BetaPasswordLoginDialog(Context context) {
        super(context, R.layout.applause_beta_login_page);
    }

    /**
     * Get the views and their TextWatchers depending on the current login layout, see
     * {@link com.norvavo.android.dialog.BetaLoginDialogTextWatcher}.
     */
    @Override
    public void show() {
        super.show();
        // Looked up on every show, since rotate() inflates new views through attachViews and then
        // calls show() again.
        anonymousLoginLayout = findViewById(R.id.applause_login_anonymous_layout);

        passcodeEditText = loginDialogPasswordAuthView.passwordEditText;
        emailEditText = loginDialogPasswordAuthView.emailEditText;

        // the default text watcher is replaced by the beta one, which only needs the email field;
        // the password field is hidden and no longer watched
        emailEditText.removeTextChangedListener(loginDialogPasswordAuthView.loginDialogTextWatcher);
        emailEditText.addTextChangedListener(new BetaLoginDialogTextWatcher(emailEditText,
                loginDialogPasswordAuthView.loginBtn));

        passcodeEditText.setVisibility(View.GONE);
        passcodeEditText.removeTextChangedListener(loginDialogPasswordAuthView.loginDialogTextWatcher);

        // The anonymous login option is always hidden in this dialog.
        anonymousLoginLayout.setVisibility(View.GONE);

        AuthStorage authStorage =DaggerInjector.get().getAuthStorage();
        // TextUtils.isEmpty also covers null, so a missing or empty stored username leaves the
        // field as it is.
        if (!TextUtils.isEmpty(authStorage.getUsername())) {
            emailEditText.setText(authStorage.getUsername());
        }
    }

}
