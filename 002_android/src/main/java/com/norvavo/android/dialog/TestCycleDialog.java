/*
 * Shows a dialog that lets the user pick a test cycle, either from a list of supplied cycles or by
 * typing a cycle number, and saves the choice in the active session's storage. show() looks up the
 * views, fills in the version text and wires the select button. If cycles were supplied it
 * switches the flipper to the list page, otherwise to the manual-entry page. Picking a cycle on
 * either page stores it, calls updateSessionInfo, dismisses the dialog and calls
 * Applause.dispatchLoginFinish(true). The shake detector is off while the dialog is shown and is
 * turned back on in dismiss().
 */
package com.norvavo.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.norvavo.android.Applause;
import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.ui.TestCycleListAdapter;
import com.norvavo.android.util.ShakeDetector;

import com.google.inject.Inject;

public class TestCycleDialog extends ApplauseDialog {

    private static final String TAG = TestCycleDialog.class.getSimpleName();

    private final View.OnClickListener loginButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            LibLog.i(TAG, "Select button tapped");
            try {
                // Parses the entry only to validate it, before any storage is changed. Empty or
                // non-numeric text throws NumberFormatException, which reaches the toast below.
                // Valid text such as "42" becomes TestCycle(42, "").
                Integer.parseInt(etxEmail.getText().toString());
                Applause.getClient().getActiveSession().getStorage().setTestCycle(new TestCycle(Integer.parseInt(etxEmail.getText().toString()), ""));
                // Hands the storage its own current session info right after the cycle is set.
                // Every selection path in this class repeats this pair of calls.
                Applause.getClient().getActiveSession().getStorage().updateSessionInfo(Applause.getClient().getActiveSession().getStorage().getSessionInfo());
                // Dismissing first turns the shake detector back on before login completion is
                // dispatched.
                dismiss();
                Applause.dispatchLoginFinish(true);
            } catch (Exception ex) {
                Toast.makeText(getContext(), "please select test cycle", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Child positions passed to flipper.setDisplayedChild in show().
     */
    private static final int QUICK_LOGIN    = 0;
    private static final int MANUAL_LOGIN   = 1;

    /**
     * Ids that onCreateDialog maps to the progress and error dialogs.
     */
    private static final int IDENTIFY_PROGRESS_DIALOG   = 1;
    private static final int LOGIN_PROGRESS_DIALOG      = 2;
    private static final int WRONG_CREDENTIALS_DIALOG   = 3;

    private static final String STATE_CYCLES = "state_cycles";


    @Inject AppInfo         appInfo;
    @Inject ShakeDetector   shakeDetector;


    /**
     * May be null or empty, and either one selects the manual-entry page.
     */
    private final TestCycle[] testCycles;

    private boolean quickCycles;

    private ViewFlipper flipper;
    private ListView    usersList;

    private TextView txvAppVersion;


    private EditText etxEmail;

    private Button      loginButton;


    public TestCycleDialog(final Context context, final TestCycle[] testCycles) {
        super(context, R.layout.applause_testcycles);

        this.testCycles = testCycles;
        // Injected in the constructor so appInfo and shakeDetector are set before show() uses
        // them.
        AppInjector.injectMembers(this);
    }

    @Override
    public void show() {
        // Called first so the content view exists before the findViewById lookups below.
        super.show();

        shakeDetector.disable();

        // For example, null or a zero-length array gives false and shows the manual page, while
        // one or more cycles gives true.
        quickCycles = testCycles != null && testCycles.length != 0;

        flipper = (ViewFlipper) findViewById(R.id.applause_test_cycles_layouts_flipper);
        usersList = (ListView) findViewById(R.id.applause_testcycles_users_list);

        txvAppVersion = (TextView) findViewById(R.id.applause_login_app_version);

        etxEmail = (EditText) findViewById(R.id.applause_test_cycles_email_edit);

        loginButton = (Button) findViewById(R.id.applause_test_cycles_select_cycle_btn);

        setupControls();

        bindEvents();

        // The item click listener is attached only when the list is populated.
        if (quickCycles) {
            TestCycleListAdapter adapter = new TestCycleListAdapter(getContext(), testCycles);
            usersList.setAdapter(adapter);
            usersList.setOnItemClickListener(usersListItemClickListener);
            flipper.setDisplayedChild(QUICK_LOGIN);
        } else {
            flipper.setDisplayedChild(MANUAL_LOGIN);
        }
    }

    private void setupControls() {

        setupAppVersionText();

    }

    private void setupAppVersionText() {
        // Formats the app's version name and number into the localized version string.
        String appVersionString = getContext().getString(R.string.applause_login_app_version,
                appInfo.getVersion().getName(),
                appInfo.getVersion().getNumber());
        txvAppVersion.setText(appVersionString);
    }

    private void bindEvents() {
        loginButton.setOnClickListener(loginButtonListener);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Acting only on ACTION_UP handles each back press once, not on both key down and key up.
        // The dialog then records cycle -1 and reports login finished.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Applause.getClient().getActiveSession().getStorage().setTestCycle(new TestCycle(-1, ""));
            Applause.getClient().getActiveSession().getStorage().updateSessionInfo(Applause.getClient().getActiveSession().getStorage().getSessionInfo());
            Applause.dispatchLoginFinish(true);
        }

        // The event still goes to the superclass, so its normal back handling also runs.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns null for any id it does not know.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case IDENTIFY_PROGRESS_DIALOG:
                return createIdentifyProgressDialog();
            case LOGIN_PROGRESS_DIALOG:
                return createLoginProgressDialog();
            case WRONG_CREDENTIALS_DIALOG:
                return createWrongCredentialsDialog();
            default:
                return null;
        }
    }

    private Dialog createIdentifyProgressDialog() {
        return createUncancelableProgressDialog(getContext().getString(R.string.applause_login_identifyProgress));
    }

    private Dialog createLoginProgressDialog() {
        return createUncancelableProgressDialog(getContext().getString(R.string.applause_login_progress));
    }

    private Dialog createUncancelableProgressDialog(String text) {
        // onBackPressed is overridden to do nothing, so the back key cannot close the spinner.
        ProgressDialog pd = new ProgressDialog(getContext()) {
            @Override
            public void onBackPressed() {
                /* Back press is ignored so the dialog can't be cancelled */
            }
        };
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(text);
        return pd;
    }

    private Dialog createWrongCredentialsDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
        adb.setMessage(getContext().getString(R.string.applause_login_wrong_credentials));
        adb.setTitle(getContext().getString(R.string.applause_login_failed));
        // With cancelling disabled, only the OK button closes this alert.
        adb.setCancelable(false);
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
            }
        });
        return adb.create();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Pairs with the disable call in show(), so shake detection resumes whenever the dialog
        // closes.
        shakeDetector.enable();
    }

    private final AdapterView.OnItemClickListener usersListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
            // The cycle comes from the adapter at the tapped position. A null item is ignored and
            // the dialog stays open.
            TestCycle testCycle = (TestCycle) listView.getAdapter().getItem(position);
            if (testCycle != null) {
                Applause.getClient().getActiveSession().getStorage().setTestCycle(testCycle);
                Applause.getClient().getActiveSession().getStorage().updateSessionInfo(Applause.getClient().getActiveSession().getStorage().getSessionInfo());
                dismiss();
                Applause.dispatchLoginFinish(true);
            }
        }
    };

}
