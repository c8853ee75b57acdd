package com.norvavo.android.config;

import android.content.Context;

import com.norvavo.android.config.key.ApplicationKey;

/**
 * Configuration object that contains settings of the Applause SDK.
 */
public class Configuration {

    /**
     * indicates whether you want to connect SDK with UTest servers
     * <p>defaults to false
     */
    public boolean withUTest = false;

    /**
     * Applause Application Key that is used to identify your app/account.
     * The application key has the following structure:
     * [version]g[app access key]g[server type]g[profile id]g[checksum]
     * <ul>
     *     <li>[version] - a version of the application key structure</li>
     *     <li>[app access key] - the key identifying the application</li>
     *     <li>[server type] - indicates the server type</li>
     *     <li>[profile id] - indicates the profile id</li>
     *     <li>[checksum] - is Adler32 checksum</li>
     * </ul>
     */
    public String apiKey = "BAD_API_KEY";

    /**
     * indicates whether profile option 'Report on shake' is enabled/disabled.
     * <p>defaults to true
     */
    public boolean reportOnShakeEnabled = true;

    /**
     * indicates whether profile option 'Notifications' is enabled/disabled.
     * <p>defaults to true
     */
    public boolean notificationsEnabled = true;

    /**
     * the default user name.
     * <p>defaults to null
     */
    public String defaultUser = null;

    /**
     * Host URL to which data collected by the SDK is sent.
     * <p>defaults to "https://sdk.norvavo.com"
     */
    public String serverURL = "https://sdk.norvavo.com";

    /**
     * indicates beta mode; set when the application key's profile is BETA.
     * <p>defaults to false
     */
    public boolean betaEnabled = false;

    /**
     * is used to decode data from provided API Key.
     * Stores public information from API Key like configuration, profileId, etc.
     */
    public ApplicationKey applicationKey;

    /**
     * Only creates the key wrapper and never calls apply(), so serverURL and betaEnabled keep
     * their field defaults. Builder starts from this and applies the key in build().
     */
    public Configuration() {
        applicationKey = ApplicationKey.newInstance(this);
    }

    /**
     * All fields are assigned before the key is created and applied, so apply() sees the final
     * apiKey and serverURL and may overwrite serverURL and betaEnabled. notificationsEnabled keeps
     * its default true.
     */
    public Configuration(boolean withUTest, String APIKey, boolean reportOnShake, String defaultUser,
                  String serverURL) {
        this.withUTest = withUTest;
        this.apiKey = APIKey;
        this.reportOnShakeEnabled = reportOnShake;
        this.defaultUser = defaultUser;
        this.serverURL = serverURL;

        applicationKey = ApplicationKey.newInstance(this);
        applicationKey.apply();
    }

    /**
     * Unlike the five-argument constructor, this one never calls apply(), so a beta key does not
     * change serverURL or betaEnabled here.
     */
    public Configuration(String APIKey) {
        this.withUTest = false;
        this.apiKey = APIKey;
        this.defaultUser = null;

        applicationKey = ApplicationKey.newInstance(this);
    }

    public String getDefaultUser() {
        return defaultUser;
    }

    /**
     * Use this method to validate application key. Checks if application key is a valid string
     *
     * @return true if API Key is properly formatted; false otherwise
     */
    public boolean isValid() {
        // Delegates to the key object, which reads this configuration's fields when it is called,
        // not when it was created.
        return applicationKey.isValid();
    }

    /**
     * Builder class helps in creating {@link Configuration} object.
     */
    public static class Builder implements IBuilder {
        Context context;
        Configuration conf;

        /**
         * The context is used only to resolve the string resource in withAPIKey(int).
         */
        public Builder(Context context) {
            this.context = context;
            this.conf = new Configuration();
        }

        @Override
        public Configuration build() {

            // Recreated so the key is built from the values the setters stored rather than the
            // defaults seen in Configuration().
            conf.applicationKey = ApplicationKey.newInstance(conf);
            // build() returns the same instance every time. A setter called after build() changes
            // that already returned object, and a second build() applies the key again to it.
            conf.applicationKey.apply();

            return conf;
        }

        @Override
        public IBuilder withUTestEnabled(boolean withUTest) {
            this.conf.withUTest = withUTest;
            return this;
        }

        @Override
        public IBuilder withAPIKey(String APIKey) {
            this.conf.apiKey = APIKey;
            return this;
        }

        @Override
        public IBuilder withAPIKey(int resId) {
            // Resolved at once, so later changes to the resource have no effect. An unknown id
            // makes getString throw Resources.NotFoundException.
            this.conf.apiKey = context.getString(resId);
            return this;
        }

        @Override
        public IBuilder withReportOnShakeEnabled(boolean e) {
            this.conf.reportOnShakeEnabled = e;
            return this;
        }

        @Override
        public IBuilder withNotificationsEnabled(boolean e) {
            this.conf.notificationsEnabled = e;
            return this;
        }

        @Override
        public IBuilder withDefaultUser(String user) {
            this.conf.defaultUser = user;
            return this;
        }

        @Override
        public IBuilder withServerURL(String serverURL) {
            this.conf.serverURL = serverURL;
            return this;
        }
    }


}
