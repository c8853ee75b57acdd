/*
 * Hosts a login form inside a dialog. The constructor keeps the form's layout id and injects the
 * LoginHandler, and show() inflates the form into the container and looks up the loading, error
 * and footer views. login() registers the dialog as the handler's listener, starts the login and
 * switches to the progress view. onLoginFinished then either maps a failure status to a message in
 * the error box or dismisses and passes the result to navigationCenter. The view fields are set
 * only in show(), so showProgress, saveState and restoreState rely on show() having run first.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.session.LoginHandler;
import com.norvavo.android.session.Session;

import javax.inject.Inject;

@SuppressLint("ViewConstructor")
public class LoginDialog extends ApplauseDialog implements LoginDialogInterface, LoginHandler.OnLoginFinishedListener {

    /**
     * Layout resource id of the form that show() inflates into the login container.
     */
    private final int loginDialogId;

    public static final String ERROR_KEY = "error";
    public static final String ERROR_BOX = "error_box";
    public static final String PROGRESS_VISIBLE_KEY = "progress_visible";
    public static final String FOOTER_VISIBLE_KEY = "footer_visible";

    IdentifyResponse identifyResponse;

    @Inject
    LoginHandler loginHandler;
    FrameLayout loginContainer;
    View loadingContainer;
    LoginErrorBox errorContainer;
    View footerContainer;
    /**
     * Resource id of the last error message, written by onLoginFinished and restoreState. It stays
     * 0 until a login has failed.
     */
    int errorTextId;

    public LoginDialog(Context context, int loginScreenId) {
        super(context,R.layout.applause_login_container);
        loginDialogId = loginScreenId;

        // Injection happens in the constructor, so loginHandler is set before any call to login().
        DaggerInjector.get().inject(this);
    }

    public void setIdentifyResponse(IdentifyResponse identifyResponse) {
        this.identifyResponse = identifyResponse;
    }

    /**
     * Read by PasswordLoginDialog.show() to skip the automatic anonymous login when the dialog was
     * opened from settings.
     */
    boolean showFromSettings = false;
    public void setShowFromSettings() {
        showFromSettings = true;
    }

    @Override
    public void show() {
        super.show();

        // The views are looked up only here, after super.show(), and the fields stay null until
        // then.
        loginContainer = findViewById(R.id.applause_login_container);
        // Inflating with a null parent means the form's root layout parameters are not applied
        // against a parent.
        loginContainer.addView(LayoutInflater.from(context).inflate(loginDialogId, null));
        loadingContainer = findViewById(R.id.applause_login_loading_container);
        errorContainer = findViewById(R.id.applause_login_error_container);
        footerContainer = findViewById(R.id.applause_version_container);

        // The dialog opens with the form visible and the loading and error views hidden.
        loadingContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled() {
        // can't close if there is no session
        Session activeSession = DaggerInjector.get().getSession();
        // A session with a user may just close the dialog. With an empty user, the whole process
        // is ended instead of leaving the app open without a login.
        if (!activeSession.hasEmptyUser()) {
            dismiss();
            return;
        }
        killApp();
    }

    void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid()); // terminate app
    }

    @Override
    public void login(CharSequence email, CharSequence pass) {
        // The listener is registered before login starts, so a result delivered during the call
        // still reaches this dialog.
        loginHandler.setOnLoginFinishedListener(this);
        // String.valueOf turns the null password sent by the anonymous login into the text "null".
        loginHandler.login(String.valueOf(email), String.valueOf(pass));
        showProgress();
    }

    public void showProgress() {
        loginContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        footerContainer.setVisibility(View.GONE);

        // Hides the soft keyboard using the window token of the form that was just hidden.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loginContainer.getWindowToken(), 0);
    }

    @Override
    public void onLoginFinished(LoginResponse loginResponse) {
        if (loginResponse.status != LoginResponse.Status.OK) {
            hideProgress();

            switch (loginResponse.status) {
                case BAD_APPLICATION:
                    errorTextId = R.string.applause_login_error_BAD_APPLICATION;
                    break;
                case TOO_MANY_DEVICES:
                    errorTextId = R.string.applause_login_error_TOO_MANY_DEVICES;
                    break;
                case APPLICATION_INACTIVE:
                    errorTextId = R.string.applause_login_error_APPLICATION_INACTIVE;
                    break;
                case API_EXCEPTION:
                    errorTextId = R.string.applause_login_error_API_EXCEPTION;
                    break;
                case BAD_ENVIRONMENT:
                    errorTextId = R.string.applause_login_error_BAD_ENVIRONMENT;
                    break;
                // INTERNAL_ERROR reuses the BAD_ENVIRONMENT message.
                case INTERNAL_ERROR:
                    errorTextId = R.string.applause_login_error_BAD_ENVIRONMENT;
                    break;
                case BAD_CREDENTIALS:
                // Any status not listed above, as well as BAD_CREDENTIALS, shows the
                // bad-credentials message.
                default:
                    errorTextId = R.string.applause_login_error_BAD_CREDENTIALS;
                    break;
            }
            errorContainer.showError(errorTextId);

        } else {
            // Both success paths dismiss first. A permission of NONE leads to the app-disabled
            // dialog instead of the normal post-login flow.
            if (loginResponse.bootstrap.permission == Permission.NONE) {
                dismiss();
                navigationCenter.showAppDisabledDialog();
            } else {
                dismiss();
                navigationCenter.onLoginFinished(loginResponse);
            }
        }
    }

    /**
     * Leaves the error box alone, so the failure path can show the error right after this.
     */
    public void hideProgress() {
        loginContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        footerContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public BundleWrapper saveState() {
        // The superclass bundle is extended, so its keys are kept next to these.
        BundleWrapper bundle = super.saveState();
        bundle.putInt(ERROR_KEY, errorTextId);
        // Stores the raw visibility constant, which restoreState compares with View.VISIBLE.
        bundle.putInt(ERROR_BOX , errorContainer.getVisibility());
        bundle.putBoolean(PROGRESS_VISIBLE_KEY, loadingContainer.getVisibility() == View.VISIBLE);
        bundle.putBoolean(FOOTER_VISIBLE_KEY, footerContainer.getVisibility() == View.VISIBLE);
        return bundle;
    }

    @Override
    public void restoreState(BundleWrapper bundle) {
        super.restoreState(bundle);

        // A missing key gives -1, which skips the error box. For example, an empty bundle gives
        // -1, and no error is shown.
        errorTextId = bundle.getInt(ERROR_KEY, -1);
        if ((bundle.getInt(ERROR_BOX) == View.VISIBLE) && (errorTextId != -1)) {
            // Shown without animation so that a restore does not replay the slide-in.
            errorContainer.showErrorWithoutAnimation(errorTextId);
        }

        // Missing keys default to hidden progress and footer. The form is shown exactly when
        // progress is not.
        loadingContainer.setVisibility(bundle.getBoolean(PROGRESS_VISIBLE_KEY, false) ? View.VISIBLE : View.GONE);
        loginContainer.setVisibility(bundle.getBoolean(PROGRESS_VISIBLE_KEY, false) ? View.GONE : View.VISIBLE);
        footerContainer.setVisibility(bundle.getBoolean(FOOTER_VISIBLE_KEY, false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getHorizontalMargin() {
        return 0;
    }

    @Override
    protected int getVerticalMargin() {
        return 0;
    }

}
