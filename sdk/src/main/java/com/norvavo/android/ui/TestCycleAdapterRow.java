package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvavo.android.session.TestCycle;

/**
 * One row of TestCycleListAdapter: shows the name of its test cycle.
 */
public class TestCycleAdapterRow extends TextView {

    public TestCycleAdapterRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTestCycle(TestCycle testCycle) {
        setText(testCycle.getName());
    }
}
