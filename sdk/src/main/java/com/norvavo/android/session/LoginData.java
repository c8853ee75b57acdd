package com.norvavo.android.session;

/**
 * Holds relevant data for an action after a successful login
 */
public class LoginData {
	
	public TestCycle testCycle;

	/**
	 * No null check, so testCycle may be null.
	 */
	public LoginData(TestCycle testCycle) {
		this.testCycle = testCycle;
	}

}
