package com.norvavo.android.common;

import com.norvavo.android.Applause;
import com.norvavo.android.config.Configuration;

public interface IBuilder {

	/**
	 * Enable or disable uTest
	 * @param uTest whether uTest is enabled
	 * @return builder implementation of IBuilder
	 */
	public IBuilder withUTestEnabled(boolean uTest);

	/**
	 * Set the api key for the client library
	 * @param apiKey String
	 */
	public IBuilder withAPIKey(String apiKey);
	
	/**
	 * Set the api key for the client library
	 * @param apiKey int
	 */
	public IBuilder withAPIKey(int apiKey);
	
	/**
	 * Set the mode for the client library
	 * @param mode {@link Applause.Mode}
	 */
	public IBuilder withMode(Applause.Mode mode);

	/**
	 * if reportOnShake=true, use reportOnShake
	 * @param reportOnShake determine if reportOnShake is used
	 * @return builder implementation of IBuilder
	 */
	public IBuilder withReportOnShakeEnabled(boolean reportOnShake);

	/**
	 * set the default username to submit with application events
	 * @param username
	 * @return builder implementation of IBuilder
	 */
	public IBuilder withDefaultUser(String username);
	
	/**
	 * set the default server url
	 * @param serverURL
	 * @return builder implementation of IBuilder
	 */
	public IBuilder withServerURL(String serverURL);
	
	/**
	 * Build the configuration
	 * @return
	 */
	public Configuration build();
}
