/*
 * Feeds the report's items to a list widget as ScreenshotElementView cells. Every call reads
 * report.reportItems directly, so the count and contents reflect the list as it is at that moment.
 * Each getView inflates a fresh cell instead of reusing convertView, and the SuppressLint
 * annotation silences the lint warning for this. Item ids are always 0.
 */
package com.norvavo.android.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvavo.android.R;
import com.norvavo.android.messages.Report;

@SuppressLint("ViewHolder")
public class ScreenshotsAdapter extends BaseAdapter {
    final ProblemActivity problemActivity;
    final Report report;
    final LayoutInflater inflater;

    public ScreenshotsAdapter(ProblemActivity context, Report report) {
        super();
        this.problemActivity = context;
        this.report = report;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return report.reportItems.size();
    }

    @Override
    public Object getItem(int position) {
        return report.reportItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScreenshotElementView screenshotElementView = (ScreenshotElementView) inflater.inflate(R.layout.applause_screenshot_element, parent, false);
        String screenshotPath = report.reportItems.get(position).screenshotPath;
        
        screenshotElementView.setScreenshotPath(screenshotPath);
        screenshotElementView.setOverlayPath(report.reportItems.get(position).overlayPath);
        // Only the last cell hides the next marker. With 3 items, positions 0 and 1 show it and
        // position 2 does not.
        screenshotElementView.showNext(position != getCount() - 1);
        
        
        return screenshotElementView;
    }
}
