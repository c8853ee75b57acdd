package com.norvavo.android.testcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.session.TestCycle;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TestCycleTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }


    /** Starts with the QA key and logs the tester in through the password login dialog. */
    Dialog startAndLogin(boolean uTest) throws Exception {
        sdk.start(sdk.config(SdkHost.QA_KEY).withUTestEnabled(uTest).build());
        ((EditText) sdk.awaitDialogView(R.id.applause_login_email_edit)).setText(SdkHost.USER);
        ((EditText) sdk.awaitDialogView(R.id.applause_login_password_edit)).setText(SdkHost.PASSWORD);
        sdk.awaitDialogView(R.id.applause_login_btn_login).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The device reports its Wi-Fi connection (once the SDK listens), which sends the stored packets;
     * returns the CONDITION messages the server received. The watcher queues the online switch before
     * it stores the connection's condition, so that condition may only go out with the next report:
     * the device reports twice.
     */
    JSONArray reconnectAndAwaitMessages() throws Exception {
        final Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, sdk.wifi);
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                return !shadowOf(sdk.app).getReceiversForIntent(connected).isEmpty();
            }
        });
        sdk.app.sendBroadcast(connected);
        sdk.app.sendBroadcast(connected);
        sdk.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return sdk.backend.state().getJSONObject("messages").has("CONDITION");
            }
        });
        return sdk.backend.state().getJSONObject("messages").getJSONArray("CONDITION");
    }

    @Test
    public void chosenCycleGoesWithThePackets() throws Exception {
        startAndLogin(true);
        ListView cycles = (ListView) sdk.awaitDialogView(R.id.applause_testcycles_users_list);
        assertEquals(2, cycles.getCount());
        assertEquals("Regression", ((TestCycle) cycles.getItemAtPosition(1)).getName());
        shadowOf(cycles).performItemClick(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        JSONArray messages = reconnectAndAwaitMessages();
        for (int i = 0; i < messages.length(); i++) {
            assertEquals(18, messages.getJSONObject(i).getInt("ut_test_cycle_id"));
        }
    }

    @Test
    public void withoutUTestNoCycleIsAskedNorSent() throws Exception {
        final Dialog login = startAndLogin(false);
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                return !login.isShowing();
            }
        });
        assertSame(login, ShadowDialog.getLatestDialog());
        assertFalse(reconnectAndAwaitMessages().getJSONObject(0).has("ut_test_cycle_id"));
    }

    @Test
    public void identifyFailedAsksForTheCycleNumber() throws Exception {
        sdk.backend.stop();
        // An earlier launch left its session stored and unsent; the cycle chosen now is not its own.
        sdk.start(sdk.config(SdkHost.QA_KEY).build());
        sdk.await(() -> ShadowToast.getLatestToast() != null);
        DaggerInjector.get().getDatabaseExecutor().submit(() -> { }).get();
        sdk.start(sdk.config(SdkHost.QA_KEY).withUTestEnabled(true).build());
        EditText number = (EditText) sdk.awaitDialogView(R.id.applause_test_cycles_manual_edit);
        View choose = sdk.awaitDialogView(R.id.applause_test_cycles_select_cycle_btn);

        number.setText("smoke");
        choose.performClick();
        assertEquals(sdk.app.getString(R.string.applause_test_cycles_empty_not_allowed), ShadowToast.getTextOfLatestToast());
        Dialog cycleDialog = ShadowDialog.getLatestDialog();
        assertTrue(cycleDialog.isShowing());

        number.setText("42");
        choose.performClick();
        assertFalse(cycleDialog.isShowing()); // the tutorial follows
        TestCycle stored = DaggerInjector.get().getDbInterface().getCurrentTestCycle();
        assertEquals(42, stored.getId());
        assertEquals("42", stored.getName());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(sdk.app.getDatabasePath("sdk.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(2, DatabaseUtils.queryNumEntries(db, "SESSIONS"));
            assertEquals(1, DatabaseUtils.queryNumEntries(db, "SESSIONS", "test_cycle_id = 42"));
        } finally {
            db.close();
        }
    }
}
