package com.norvavo.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvavo.android.config.key.ApplicationKey;
import com.norvavo.android.config.key.ApplicationKeyStandard;
import com.norvavo.android.config.key.ApplicationKeyV1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    /** A V1 key: version 1, app key, server type, profile id, then the checksum of the rest. */
    static String v1Key(String serverType, String profileId) {
        String body = "1g" + "a1b2c3" + "g" + serverType + "g" + profileId + "g";
        return body + ApplicationKey.checksumAdler32(body);
    }

    static Configuration build(String apiKey, String serverURL) {
        Configuration.Builder builder = new Configuration.Builder(RuntimeEnvironment.getApplication());
        builder.withAPIKey(apiKey);
        if (serverURL != null) {
            builder.withServerURL(serverURL);
        }
        return builder.build();
    }

    @Test
    public void betaSaasKeyIsAcceptedAndApplied() {
        Configuration conf = build(v1Key("0", "2"), null);

        assertTrue(conf.isValid());
        assertTrue(conf.applicationKey instanceof ApplicationKeyV1);
        assertTrue(conf.betaEnabled);
        assertEquals("https://beta.norvavo.com", conf.serverURL);
    }

    @Test
    public void emptyKeyIsRefused() {
        assertFalse(build("", null).isValid());
        assertFalse(build(null, null).isValid());
    }

    @Test
    public void onPremiseKeyKeepsItsServerAndNeedsOne() {
        Configuration conf = build(v1Key("1", "2"), "http://127.0.0.1:8080");
        assertTrue(conf.applicationKey instanceof ApplicationKeyV1);
        assertTrue(conf.betaEnabled);
        assertEquals("http://127.0.0.1:8080", conf.serverURL);

        // with the default host it is no V1 key, only a standard one
        Configuration defaultHost = build(v1Key("1", "2"), null);
        assertTrue(defaultHost.applicationKey instanceof ApplicationKeyStandard);
        assertFalse(defaultHost.betaEnabled);
    }

    @Test
    public void badChecksumOrProfileGivesStandardKeyWithoutBeta() {
        String key = v1Key("0", "2");
        Configuration tampered = build(key.substring(0, key.lastIndexOf('g') + 1) + "1", null);
        assertTrue(tampered.isValid());
        assertTrue(tampered.applicationKey instanceof ApplicationKeyStandard);
        assertFalse(tampered.betaEnabled);
        assertEquals("https://sdk.norvavo.com", tampered.serverURL);

        assertTrue(build(v1Key("0", "7"), null).applicationKey instanceof ApplicationKeyStandard);
    }
}
