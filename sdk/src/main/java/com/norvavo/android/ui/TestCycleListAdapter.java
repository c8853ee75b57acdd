/*
 * Lists test cycles in a ListView-style widget, with one row view bound to each cycle in the given
 * list. Rows are reused when the widget passes back an old view, and each row is re-bound on every
 * getView call.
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

  public TestCycleListAdapter(Context context, List<TestCycle> cycles) {
    layoutInflater = LayoutInflater.from(context);
    this.cycles = cycles;
  }

  @Override
  public int getCount() {
    return cycles.size();
  }

  @Override
  public Object getItem(int position) {
    return cycles.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row id is the cycle's own id, not its position in the list.
    return cycles.get(position).getId();
  }

  @Override
  public View getView(int position, View vw, ViewGroup parent) {
    // A recycled row is re-bound rather than inflated again.
    if(vw == null) {
      vw = layoutInflater.inflate(R.layout.applause_testcycle, parent, false);
    }

    // This cast needs the root of the inflated layout to be a TestCycleAdapterRow.
    TestCycleAdapterRow holder = (TestCycleAdapterRow) vw;
    holder.setTestCycle(cycles.get(position));

    return vw;
  }
}
