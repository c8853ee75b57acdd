/*
 * Logs in through the client on a background thread and hands the response to postResult, which
 * does nothing here and can be overridden within this package. The credentials from the latest
 * login call are also stored in fields, so run can repeat that login on whatever thread runs this
 * object.
 */
package com.norvavo.android.session;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.login.LoginResponse;

public class LoginHandler implements Runnable {
	private static final String TAG = LoginHandler.class.getSimpleName();
	private AbstractClient client;
	protected String email;
	private String password;

	public LoginHandler(AbstractClient client) {
		this.client = client;
	}

	/**
	 * Each call starts a new low-priority thread, which logs in with the credentials passed to
	 * that call.
	 */
	public void login(final String email, final String password) {
		LibLog.v(TAG, "Logging in as " + email);
		this.email = email;
		this.password = password;

		// The thread uses the method's parameters, not the fields, so a later login call cannot
		// change what this thread sends.
		Thread loginThread = new Thread(new Runnable() {
			@Override
			public void run() {
				LoginResponse loginResponse = client.login(email, password);
				postResult(loginResponse);
			}
		});
        loginThread.setName("ApplauseLogin");
		loginThread.setPriority(Thread.MIN_PRIORITY);
		loginThread.start();
	}

	@Override
	public void run() {
		// Reads the fields, so before any login call both credentials are null.
		LoginResponse loginResponse = client.login(this.email, password);
		postResult(loginResponse);
	}

	void postResult(LoginResponse loginResponse) {
		//nothing to do here
	}
}
