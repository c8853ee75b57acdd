/*
 * Extends the background login so its result is handled on the thread of the injected Handler.
 * postResult runs on the login thread and posts to uiHandler, and handleLoginResult then either
 * ends the process or passes the response to the listener. A NONE permission in the response's
 * bootstrap shows a long toast and kills this process; any other permission goes to
 * finishedListener, which starts as a no-op. The constructor asks DaggerInjector to inject this
 * instance itself.
 */
package com.norvavo.android.session;

import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Permission;

import javax.inject.Inject;

public class QaLoginHandler extends LoginHandler {
	private static final String TAG = QaLoginHandler.class.getSimpleName();

    public interface OnLoginFinishedListener {
        /**
         * Shared no-op default for finishedListener, so dispatchLoginFinished can call the
         * listener without a null check.
         */
        public static final OnLoginFinishedListener NULL = new OnLoginFinishedListener(){
            @Override
            public void onLoginFinished(LoginResponse loginResponse) {
            }
        };

        public void onLoginFinished(LoginResponse loginResponse);
    }

    @Inject
	Context context;

    @Inject
    Handler uiHandler;

    OnLoginFinishedListener finishedListener = OnLoginFinishedListener.NULL;

	@Inject
	public QaLoginHandler(AbstractClient client) {
		super(client);
		DaggerInjector.get().inject(this);
	}

    /**
     * Sets listener for login event
     * @param onLoginFinishedListener listener. if null will be ignored
     */
    public void setOnLoginFinishedListener(OnLoginFinishedListener onLoginFinishedListener) {
        // A null argument keeps the current listener; passing NULL is the way to go back to the
        // no-op.
        if (onLoginFinishedListener != null) {
            finishedListener = onLoginFinishedListener;
        }
    }

	@Override
	void postResult(final LoginResponse loginResponse) {
		super.postResult(loginResponse);

		// Posting moves the toast and the listener call off the login thread onto the handler's
		// thread.
		uiHandler.post(new Runnable(){
			@Override
			public void run() {
				handleLoginResult(loginResponse);
			}});
	}

    void handleLoginResult(LoginResponse loginResponse) {
        if (loginResponse.bootstrap.permission == Permission.NONE) {
            killSwitch();
        } else {
            dispatchLoginFinished(loginResponse);
        }
    }

    void dispatchLoginFinished(LoginResponse loginResponse) {
        finishedListener.onLoginFinished(loginResponse);
    }

	private void killSwitch() {
	    // The toast is shown before the process kills itself by its own pid.
	    Toast.makeText(context, R.string.applause_toast_application_blocked, Toast.LENGTH_LONG).show();
		Process.killProcess(Process.myPid());
	}
}
