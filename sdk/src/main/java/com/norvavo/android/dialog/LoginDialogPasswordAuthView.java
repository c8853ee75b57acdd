/*
 * An email-and-password form view. After inflation it finds its children and, outside the layout
 * editor, attaches text watchers, prefills the fields and registers itself for clicks. Clicks
 * become calls on loginInterface, which is LoginDialogInterface.EMPTY until the owning dialog sets
 * itself. saveState and restoreState carry the field contents and which field had focus.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.ui.widget.MagicLabel;

public class LoginDialogPasswordAuthView extends LinearLayout implements View.OnClickListener {

    public static final String PASSWORD_KEY = "password";
    public static final String EMAIL_KEY = "email";

    public static final String ERROR_KEY = "error";
    public static final String ERROR_BOX = "error_box";

    public static final String EMIAL_FOCUS_KEY = "email_focus";
    public static final String PASSWORD_FOCUS_KEY = "password_focus";

    public static final String PROGRESS_VISIBLE_KEY = "progress_visible";

    EditText emailEditText;
    MagicLabel emailLabel;
    EditText passwordEditText;
    MagicLabel passwordLabel;
    Button loginBtn;
    View anonymousBtn;
    /**
     * The EMPTY default means a click before setLoginInterface still has an object to call.
     */
    LoginDialogInterface loginInterface = LoginDialogInterface.EMPTY;

    LoginDialogTextWatcher loginDialogTextWatcher;


    public LoginDialogPasswordAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoginDialogPasswordAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        emailEditText = findViewById(R.id.applause_login_email_edit);
        emailLabel = findViewById(R.id.applause_login_email_label);
        passwordEditText = findViewById(R.id.applause_login_password_edit);
        passwordLabel = findViewById(R.id.applause_login_password_label);
        loginBtn = findViewById(R.id.applause_login_btn_login);
        anonymousBtn = findViewById(R.id.applause_login_btn_anon_login);

        // isInEditMode is true in the layout preview, where init() is skipped because it reaches
        // DaggerInjector and the stored credentials.
        if (!isInEditMode()) {
            init();
        }

    }

    void init() {
        // The button starts disabled. The shared text watcher is given both fields and the button.
        loginBtn.setEnabled(false);
        loginDialogTextWatcher = new LoginDialogTextWatcher(emailEditText, passwordEditText, loginBtn);
        emailEditText.addTextChangedListener(loginDialogTextWatcher);
        emailEditText.addTextChangedListener(new LoginDialogLabelWatcher(emailLabel));
        passwordEditText.addTextChangedListener(loginDialogTextWatcher);
        passwordEditText.addTextChangedListener(new LoginDialogLabelWatcher(passwordLabel));

        Configuration configuration = DaggerInjector.get().getConfiguration();
        if (!TextUtils.isEmpty(configuration.defaultUser)) {
            emailEditText.setText(configuration.defaultUser);
        }

        loginBtn.setOnClickListener(this);
        anonymousBtn.setOnClickListener(this);

        // withUTest hides the anonymous login button.
        if (configuration.withUTest) {
            anonymousBtn.setVisibility(View.GONE);
        }

        // get stored login user from AuthStorage
        AuthStorage authStorage = DaggerInjector.get().getAuthStorage();
        // This runs after the defaultUser prefill, so a stored username replaces it when both are
        // non-empty.
        if (!TextUtils.isEmpty(authStorage.getUsername())) {
            emailEditText.setText(authStorage.getUsername());
        }

        if (!TextUtils.isEmpty(authStorage.getPassword())) {
            // The stored password is filled in only when it is non-empty.
            passwordEditText.setText(authStorage.getPassword());
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity, not by view id.
        if (v == loginBtn) {
            loginInterface.login(emailEditText.getText(), passwordEditText.getText());
        }
        if (v == anonymousBtn) {
            // The anonymous login sends a fixed address and a null password.
            loginInterface.login("anonymous@login.example", null);
        }
    }

    public void performAnonymousLogin() {
        // Goes through onClick so that an automatic anonymous login takes the same path as a tap.
        onClick(anonymousBtn);
    }

    public void setLoginInterface(LoginDialogInterface loginInterface) {
        this.loginInterface = loginInterface;
    }

    public BundleWrapper saveState() {
        BundleWrapper bundle = new BundleWrapper();
        // Each field's own framework state is saved as a Parcelable, which includes its text.
        bundle.putParcelable(EMAIL_KEY, emailEditText.onSaveInstanceState());
        bundle.putParcelable(PASSWORD_KEY, passwordEditText.onSaveInstanceState());

        bundle.putBoolean(EMIAL_FOCUS_KEY, emailEditText.hasFocus());
        bundle.putBoolean(PASSWORD_FOCUS_KEY, passwordEditText.hasFocus());
        return bundle;
    }

    public void restoreState(BundleWrapper bundle) {
         emailEditText.onRestoreInstanceState(bundle.getParcelable(EMAIL_KEY));
         passwordEditText.onRestoreInstanceState(bundle.getParcelable(PASSWORD_KEY));

         if (bundle.getBoolean(EMIAL_FOCUS_KEY)) {
             emailEditText.requestFocus();
         }
         // The password is requested last, so it wins if both focus flags are set.
         if (bundle.getBoolean(PASSWORD_FOCUS_KEY)) {
             passwordEditText.requestFocus();
         }
    }
}
