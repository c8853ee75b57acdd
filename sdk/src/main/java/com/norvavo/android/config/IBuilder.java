package com.norvavo.android.config;

public interface IBuilder {


    /**
     * Creates the {@link Configuration} object from the settings collected by this {@link IBuilder}.
     *
     * @return a {@link Configuration} object
     * @see Configuration
     * @see Configuration.Builder
     */
    public Configuration build();

    /**
     * Sets the default setting of indicator - whether you want to connect SDK with UTest servers
     *
     * @param withUTest true/false
     * @return itself {@link IBuilder}
     */
    IBuilder withUTestEnabled(boolean withUTest);

    /**
     * Sets your API Key that identifies application/account within Applause SDK server
     *
     * @param APIKey The Applause SDK API key.
     * @return itself {@link IBuilder}
     */
    IBuilder withAPIKey(String APIKey);

    /**
     * Sets your API Key from a string resource
     *
     * @param resId id of the string resource holding the API key
     * @return itself {@link IBuilder}
     */
    IBuilder withAPIKey(int resId);

    /**
     * Sets the default setting for 'Report on Shake' profile option
     *
     * @param reportOnShake true/false
     * @return itself {@link IBuilder}
     */
    IBuilder withReportOnShakeEnabled(boolean reportOnShake);

    /**
     * Sets the default setting for 'Notifications' profile option
     *
     * @param notificationsEnabled true/false
     * @return itself {@link IBuilder}
     */
    IBuilder withNotificationsEnabled(boolean notificationsEnabled);

    /**
     * Set your default user name.
     *
     * @param defaultUser the default username for application instance
     * @return IBuilder
     */
    IBuilder withDefaultUser(String defaultUser);

    /**
     * Set Applause server URL.
     *
     * @param serverURL indicates where data is posted to
     * @return IBuilder
     */
    IBuilder withServerURL(String serverURL);
}
