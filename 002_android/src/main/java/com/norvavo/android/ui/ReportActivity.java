/*
 * Base screen for writing a report, where each subclass supplies the layout and the send action.
 * onCreate injects dependencies, fetches the shared Report and SmallBitmapCache, registers with
 * the report and wires the description field and the send button. These lifecycle calls come in
 * pairs: report registration runs from onCreate to onDestroy, and navigation visibility runs from
 * onResume to onPause. Only the description field's own view state is carried across recreation,
 * under STATE_MESSAGE.
 */
package com.norvavo.android.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.instrumentations.ScreenshotDoneCallback;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.Report;
import com.norvavo.android.navigation.NavigationCenter;
import com.norvavo.android.ui.util.SmallBitmapCache;

import javax.inject.Inject;

public abstract class ReportActivity extends Activity implements View.OnClickListener, ScreenshotDoneCallback, View.OnFocusChangeListener {
    public static final String TAG = ReportActivity.class.getSimpleName();
    public static final String STATE_MESSAGE = "message";

    @Inject NavigationCenter navigationCenter;
    protected EditText descriptionEditText;
    protected Report report;
    protected SmallBitmapCache bitmapCache;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity. If the target
     * is not declared in the manifest, the user gets a logged and toasted message, and the shake
     * detector is enabled before the method returns.
     */
    protected static void startActivity(Context context, Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String msg = context.getString(R.string.applause_wrong_manifest, activity.getSimpleName());
            LibLog.d("APPLAUSE", msg);
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

            DaggerInjector.get().getShakeDetector().enable();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Injection must come before onResume, which uses navigationCenter.
        DaggerInjector.get().inject(this);
        report = DaggerInjector.get().getReport();
        bitmapCache = DaggerInjector.get().getSmallBitmapCache();
        // Registration lasts for this instance's lifetime and is undone in onDestroy.
        report.register(this);

        setContentView(getLayoutId());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The subclass layout must contain an EditText with this id and a view with
        // applause_send_report, or these lookups and casts fail.
        descriptionEditText = (EditText) findViewById(R.id.applause_report_message_edit);
        descriptionEditText.setOnFocusChangeListener(this);

        findViewById(R.id.applause_send_report).setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the EditText's parcelable state is stored, so any text the user typed comes back
        // after recreation.
        Parcelable editState = descriptionEditText.onSaveInstanceState();
        outState.putParcelable(STATE_MESSAGE, editState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when a saved Bundle exists, so the Bundle here is never null.
        Parcelable editState = savedInstanceState.getParcelable(STATE_MESSAGE);
        descriptionEditText.onRestoreInstanceState(editState);
    }

    abstract int getLayoutId();

    abstract void sendReport();

    @Override
    protected void onResume() {
        super.onResume();
        navigationCenter.showActivity(this);
    }

    @Override
    protected void onPause() {
        // Dismissal happens before super.onPause, the reverse of the order in onResume.
        navigationCenter.dismissActivity(this);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.applause_send_report) {
            sendReport();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        report.unregister(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // When the description loses focus, the keyboard for that view's window is hidden.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
