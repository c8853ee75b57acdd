/*
 * show(List) stores the cycles, and show() then finds the views and picks a flipper page: page 0
 * lists the cycles, page 1 takes a manually typed cycle. Both picking a list item and the manual
 * button save the cycle through dbInterface.updateTestCycle and then dismiss the dialog. dismiss()
 * always goes on to let TutorialDialog show if needed. Cancelling ends the process.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.db.DbInterface;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.ui.TestCycleListAdapter;

import javax.inject.Inject;

import java.util.List;

/**
 * Dialog use to allow user to select testcycle from list or enter testcycle manually.
 * Mainly part of testcycles flow.
 */
@SuppressLint("ViewConstructor")
public class TestCycleDialog extends ApplauseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = TestCycleDialog.class.getSimpleName();

    /**
     * Child 0 holds the cycle list and child 1 holds manual entry.
     */
    private ViewFlipper flipper;

    public ListView usersList;
    public EditText etxEmail;
    public Button chooseTestCycleButton;

    @Inject
    AppInfo appInfo;

    @Inject
    DbInterface dbInterface;

    /**
     * Null until show(List) is called, so plain show() goes to manual entry.
     */
    private List<TestCycle> testCycles;

    public TestCycleDialog(Context context) {
        super(context, R.layout.applause_testcycles);

        DaggerInjector.get().inject(this);
    }

    @Override
    public void show() {
        super.show();

        flipper = findViewById(R.id.applause_test_cycles_layouts_flipper);

        usersList = findViewById(R.id.applause_testcycles_users_list);
        etxEmail = findViewById(R.id.applause_test_cycles_manual_edit);

        chooseTestCycleButton = findViewById(R.id.applause_test_cycles_select_cycle_btn);
        chooseTestCycleButton.setOnClickListener(this);

        // A null or empty list picks page 1. For example, an empty list has size 0, so child 1 is
        // displayed.
        if (hasTestCycles()) {
            TestCycleListAdapter adapter = new TestCycleListAdapter(getContext(), testCycles);
            usersList.setAdapter(adapter);
            usersList.setOnItemClickListener(this);
            flipper.setDisplayedChild(0);
        } else {
            flipper.setDisplayedChild(1);
        }
    }


    public void show(List<TestCycle> testCycles) {
        this.testCycles = testCycles;
        show();
    }


    @Override
    public void onCancelled() {
        // No cycle has been chosen here, so the process is ended.
        killApp();
    }

    void killApp() {
        // terminate app
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    boolean hasTestCycles() {
        return testCycles != null && testCycles.size() > 0;
    }


    @Override
    public void onClick(View v) {
        try {
            String name = etxEmail.getText().toString();
            // The typed text must parse as an int, which becomes both the id and the name. For
            // example, "42" gives TestCycle(42, "42"). Text such as "" or "abc" throws, shows the
            // toast and leaves the dialog open. Because the catch takes any Exception, a failure
            // in updateTestCycle also shows the toast.
            int id = Integer.parseInt(name);
            updateTestCycle(new TestCycle(id, name));
            this.dismiss();

        } catch (Exception ignore) {
            Toast.makeText(getContext(), R.string.applause_test_cycles_empty_not_allowed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TestCycle testCycle = (TestCycle) parent.getAdapter().getItem(position);
        // A null item is ignored and the dialog stays open.
        if (testCycle != null) {
            updateTestCycle(testCycle);
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal, including those after a selection, then asks the tutorial dialog to
        // show if needed.
        super.dismiss();
        TutorialDialog tutorialDialog = DaggerInjector.get().getTutorialDialog();
        tutorialDialog.showIfNeeded();
    }

    public void updateTestCycle(TestCycle testCycle) {
        dbInterface.updateTestCycle(testCycle);
    }

}
