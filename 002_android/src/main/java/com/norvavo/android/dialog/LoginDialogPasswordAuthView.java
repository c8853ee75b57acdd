/*
 * Login form view for email and password. After inflation it finds its child views and, unless
 * shown in a layout editor, sets up a text watcher on both fields that also holds the login
 * button. It pre-fills the fields and sends button clicks to the LoginDialogInterface while a
 * loading page fades in. The host then calls processAuthResult with the outcome, which stores or
 * clears credentials, shows a matching error message and hides the loading page. saveState and
 * restoreState carry both field values through a Bundle.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.session.LoginResult;

public class LoginDialogPasswordAuthView extends FrameLayout implements View.OnClickListener {

    public static final String PASSWORD_KEY = "password";
    public static final String EMAIL_KEY = "email";
    EditText emailEditText;
    EditText passwordEditText;
    Button loginBtn;
    Button anonymousBtn;
    /**
     * Starts as LoginDialogInterface.EMPTY rather than null, so onClick can call login even before
     * setLoginInterface has run.
     */
    LoginDialogInterface loginInterface = LoginDialogInterface.EMPTY;
    View loadingPage;
    Animation animationFadeOut;
    Animation animationFadeIn;
    TextView errorText;
    View errorContainer;


    public LoginDialogPasswordAuthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoginDialogPasswordAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        emailEditText = (EditText) findViewById(R.id.applause_login_email_edit);
        passwordEditText = (EditText) findViewById(R.id.applause_login_password_edit);
        loginBtn = (Button) findViewById(R.id.applause_login_btn_login);
        anonymousBtn = (Button) findViewById(R.id.applause_login_btn_anon_login);
        loadingPage = findViewById(R.id.applause_login_loading_page);
        errorText = (TextView) findViewById(R.id.applause_login_error_text);
        errorContainer = findViewById(R.id.applause_login_error_container);
        // init is skipped when the view is drawn in a layout editor, so the preview never reaches
        // the AppInjector lookups or listener setup.
        if (!isInEditMode())
            init();
    }

    void init() {
        final LoginDialogTextWatcher loginDialogTextWatcher;
        // Login starts disabled. One watcher instance is attached to both fields and holds the
        // button, so edits in either field feed the same check.
        loginBtn.setEnabled(false);
        loginDialogTextWatcher = new LoginDialogTextWatcher(emailEditText, passwordEditText, loginBtn);
        emailEditText.addTextChangedListener(loginDialogTextWatcher);
        passwordEditText.addTextChangedListener(loginDialogTextWatcher);
        animationFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.applause_login_fadeout);
        animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.applause_login_fadein);

        Configuration configuration = AppInjector.getInstance(Configuration.class);
        // The configured default user is written first. A stored username written below replaces
        // it: with defaultUser "a" and a stored "b", the field ends up showing "b".
        if (!TextUtils.isEmpty(configuration.defaultUser))
            emailEditText.setText(configuration.defaultUser);

        loginBtn.setOnClickListener(this);
        anonymousBtn.setOnClickListener(this);
        AuthStorage authStorage = AppInjector.getInstance(AuthStorage.class);
        if (!TextUtils.isEmpty(authStorage.getUsername())) {
            emailEditText.setText(authStorage.getUsername());
        }

        // Stored values are set only when non-empty, so an empty store leaves the configured
        // default or blank fields as they are.
        if (!TextUtils.isEmpty(authStorage.getPassword())) {
            passwordEditText.setText(authStorage.getPassword());
        }
    }

    public void onClick(View view) {
        if (view == loginBtn) {
            loginInterface.login(emailEditText.getText(), passwordEditText.getText());
        }

        // The anonymous login sends a fixed identifier and a null password. processAuthResult
        // checks for the same identifier so it is never saved.
        if (view == anonymousBtn) {
            loginInterface.login("anonymous@sdk.example", null);
        }

        // show loading page
        loadingPage.setVisibility(VISIBLE);
        loadingPage.startAnimation(animationFadeIn);
    }

    public void setLoginInterface(LoginDialogInterface loginInterface) {
        this.loginInterface = loginInterface;
    }

    public void processAuthResult(LoginResult loginResult, CharSequence username, CharSequence password) {

        // Credentials are kept only for a successful, non-anonymous login. Any failure or
        // anonymous login clears the store.
        if (loginResult == LoginResult.OK &&
                !"anonymous@sdk.example".equals(username)) {
            AppInjector.getInstance(AuthStorage.class).setAuth(username, password);
        } else {
            AppInjector.getInstance(AuthStorage.class).clean();
        }

        int errorTextId;
        // Every result gets an id, including OK, which falls to the default branch. Results other
        // than the four listed show the BAD_ENVIRONMENT message.
        switch (loginResult) {
            case BAD_CREDENTIALS:
                errorTextId = R.string.applause_login_error_BAD_CREDENTIALS;
                break;
            case BAD_APPLICATION:
                errorTextId = R.string.applause_login_error_BAD_APPLICATION;
                break;
            case TOO_MANY_DEVICES:
                errorTextId = R.string.applause_login_error_TOO_MANY_DEVICES;
                break;
            case APPLICATION_INACTIVE:
                errorTextId = R.string.applause_login_error_APPLICATION_INACTIVE;
                break;
            default:
                errorTextId = R.string.applause_login_error_BAD_ENVIRONMENT;
                break;
        }
        if (loginResult == LoginResult.OK) {
            errorContainer.setVisibility(GONE);
        } else {
            errorContainer.setVisibility(VISIBLE);
            errorText.setText(errorTextId);
        }

        // Visibility is set to GONE first, and then the fade-out animation is run on the page.
        loadingPage.setVisibility(GONE);
        loadingPage.startAnimation(animationFadeOut);
    }

    public Bundle saveState() {
        final Bundle bundle = new Bundle();
        // String.valueOf turns the field text into a plain String, so an empty field is saved as
        // "".
        bundle.putString(EMAIL_KEY, String.valueOf(emailEditText.getText()));
        bundle.putString(PASSWORD_KEY, String.valueOf(passwordEditText.getText()));

        return bundle;
    }

    /**
     * Expects a Bundle written by saveState, read back under the same EMAIL_KEY and PASSWORD_KEY.
     */
    public void restoreState(Bundle bundle) {
        emailEditText.setText(bundle.getString(EMAIL_KEY));
        passwordEditText.setText(bundle.getString(PASSWORD_KEY));
    }
}
