package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.common.User;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.LoginDialogLoginFinishedListener;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.session.QaLoginHandler;
import com.norvavo.android.session.Session;

import javax.inject.Inject;

/**
 * Super class for password and quick login dialogs.
 */
@SuppressLint("ViewConstructor")
public class LoginDialog extends ApplauseDialog implements LoginDialogInterface {

    @Inject
    SdkProperties sdkProperties;
    @Inject
    QaLoginHandler loginHandler;

    IdentifyResponse identifyResponse;
    TextView txvAppVersion;

    public LoginDialog(Context context, int layoutResId) {
        super(context, layoutResId);
        // Runs after the ApplauseDialog constructor, so attachViews has already run without
        // sdkProperties and loginHandler. Those two are used only later.
        DaggerInjector.get().inject(this);
        // Tapping the overlay never closes login; back is handled by onBackPressed below.
        setDismissOnClickOutside(false);
    }

    public void setIdentifyResponse(IdentifyResponse identifyResponse) {
        this.identifyResponse = identifyResponse;
    }

    @Override
    public void show() {
        super.show();
        txvAppVersion = (TextView) findViewById(R.id.applause_login_app_version);
        // The version text is optional, and layouts without this view skip it.
        if (txvAppVersion != null) {
            String appVersionString = getContext().getString(R.string.applause_login_app_version,
                    sdkProperties.getVersionName(), sdkProperties.getVersionNumber());
            txvAppVersion.setText(appVersionString);
        }
    }

    /**
     * Concrete implementation. On backPressed if there is a user logged in, the login page is
     * closed. If not, kill the process.
     */
    @Override
    public void onBackPressed() {
        // dismissOnBack is not consulted. With a user in the session, back closes the dialog; with
        // no user, it ends the process.
        Session session = DaggerInjector.get().getSession();
        SessionInfo sessionInfo = session.getSessionInfo();
        String user = sessionInfo.getUser();
        if (!TextUtils.isEmpty(user)) {
            dismiss();
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Quick login method handling the login attempt for the email account button.
     * @param user The user whose email is used to login, without a password.
     */
    void performQuickLogin(User user) {
        login(user.getEmail(), null);
    }

    /**
     * Handler method for the login attempt, sets a login finished listener and calls the login
     * handler.
     * @param username To be used in order to login.
     * @param password To be used in order to login.
     */
    @Override
    public void login(CharSequence username, CharSequence password) {
        // A new listener bound to this dialog is set before each attempt.
        loginHandler.setOnLoginFinishedListener(getLoginFinishedListener());
        // String.valueOf here takes Object, so a null password, as passed by performQuickLogin, is
        // sent as the text "null".
        loginHandler.login(String.valueOf(username), String.valueOf(password));
    }

    /**
     * @return the {@link QaLoginHandler.OnLoginFinishedListener} for this dialog, see
     * {@link com.norvavo.android.logic.LoginDialogLoginFinishedListener}.
     */
    public QaLoginHandler.OnLoginFinishedListener getLoginFinishedListener() {
        return new LoginDialogLoginFinishedListener(this);
    }

}
