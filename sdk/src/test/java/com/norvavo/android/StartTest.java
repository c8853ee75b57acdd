package com.norvavo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norvavo.android.inject.DaggerInjector;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    @Test
    public void startIdentifiesAndLogsInTheDefaultUser() throws Exception {
        sdk.startOnline();

        JSONObject state = sdk.backend.state();
        assertEquals("OK", state.getJSONArray("identifies").getJSONObject(0).getString("status"));
        assertEquals("OK", state.getJSONArray("logins").getJSONObject(0).getString("status"));
        assertFalse(DaggerInjector.get().getSession().isLocal());
    }

    @Test
    public void onlyTheFirstStartRunsAndAnInvalidKeyNeverStarts() throws Exception {
        Applause.started = false;
        assertFalse(Applause.startNewSession(sdk.app, ""));
        assertFalse(Applause.startNewSession(sdk.app, SdkHost.QA_KEY));
    }
}
