/*
 * Binds a list of TestCycle entries to applause_testcycle rows. It reuses recycled rows when the
 * list offers one and uses each cycle's own id as the item id. The list is held by reference, so
 * changes made to it by the caller show up on the next call.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvavo.android.R;
import com.norvavo.android.session.TestCycle;

import java.util.List;

public class TestCycleListAdapter extends BaseAdapter {

    private static final String TAG = TestCycleListAdapter.class.getSimpleName();

    private final LayoutInflater layoutInflater;
    private List<TestCycle> cycles;

    public TestCycleListAdapter(final Context context, final List<TestCycle> items) {
        layoutInflater = LayoutInflater.from(context);
        cycles = items;
    }

    public int getCount() {
        return cycles.size();
    }

    public Object getItem(final int position) {
        return cycles.get(position);
    }

    public long getItemId(final int position) {
        // Stable ids come from the cycle rather than the position.
        return (cycles.get(position)).getId();
    }

    public View getView(final int position, View itemView, final ViewGroup viewGroup) {
        if (itemView == null) {
            itemView = layoutInflater.inflate(R.layout.applause_testcycle, viewGroup, false);
        }
        // The root of applause_testcycle must be a TestCycleAdapterRow, or this cast throws.
        final TestCycleAdapterRow testCycleRow = (TestCycleAdapterRow) itemView;
        final TestCycle testCycle = cycles.get(position);
        testCycleRow.setTestCycle(testCycle);
        
        return itemView;
    }
}
