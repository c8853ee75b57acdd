/*
 * Shows a seek bar and label for picking a bug's severity, where each Severity value sits at an
 * evenly spaced point along the bar. The current severity is read from the injected BugModel when
 * the view is built. While the user drags, only the colours, drawables and label change. On
 * release, the bar snaps to the nearest step and that severity is written back to the model.
 * Injection in onCreate must finish before onCreateView reads the bug.
 */
package com.norvavo.android.ui;

import android.app.Fragment;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.protocol.model.Severity;

import javax.inject.Inject;

public class ProblemSeverityFragment extends Fragment implements
        SeekBar.OnSeekBarChangeListener {
    SeekBar severitySeekBar;
    TextView severityTextView;
    /**
     * Bar units per severity step. It is set in onCreateView and is used by every conversion
     * between progress and severity.
     */
    float pointsPerStep;

    @Inject
    BugModel bug;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerInjector.get().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.applause_problem_severity_fragment,
                container, false);
        severitySeekBar = (SeekBar) v
                .findViewById(R.id.applause_problem_severity_seekbar);
        severitySeekBar.setOnSeekBarChangeListener(this);

        severityTextView = (TextView) v
                .findViewById(R.id.applause_problem_severity_textview);

        // The steps sit at both ends of the bar, so they span values-minus-one intervals; for
        // example, a max of 100 with five values gives 25 units per step.
        pointsPerStep = (float) severitySeekBar.getMax() / (Severity.values().length - 1);
        setupTextViewAndProgress(bug.getSeverity());
        return v;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // The raw progress becomes a fractional step, and rounding picks the nearest severity; at
        // 25 units per step, progress 60 gives 2.4, which becomes step 2.
        float step = progress / pointsPerStep;

        step = Math.round(step);

        Severity severity = Severity.fromInt((int)step);
        updateProgress(severity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The drag is over, so the free progress is snapped to a whole step and committed to the
        // model.
        normalizeProgress(seekBar.getProgress());
    }

    /**
     * Converts a severity back into a progress value, so a value of 2 at 25 units per step places
     * the bar at 50.
     */
    void setupTextViewAndProgress(Severity severity) {
        float progress = severity.getValue() * pointsPerStep;
        severitySeekBar.setProgress((int)progress);
        severityTextView.setText(severity.getLabelRes());
        updateProgress(severity);
    }

    /**
     * This is the only place that writes a severity to the bug. onProgressChanged only updates the
     * display.
     */
    void normalizeProgress(int progress) {
        float step = progress / pointsPerStep;

        step = Math.round(step);

        Severity severity = Severity.fromInt((int)step);
        float normalizedProgress = severity.getValue() * pointsPerStep;
        // Setting progress here fires onProgressChanged again, which recomputes the same severity
        // from the snapped value.
        severitySeekBar.setProgress((int)normalizedProgress);
        bug.setSeverity(severity);
        updateProgress(severity);
    }

    void updateProgress(Severity severity) {
        // The old drawable's bounds are kept and then copied onto the replacement, so the swapped
        // progress drawable covers the same area of the bar.
        Rect bounds = severitySeekBar.getProgressDrawable().getBounds();
        severitySeekBar.setProgressDrawable(severity.getProgressDrawable());
        severitySeekBar.getProgressDrawable().setBounds(bounds);
        severitySeekBar.setThumb(severity.getThumbDrawable());

        severityTextView.setTextColor(severity.getTextColor());
        severityTextView.setText(severity.getLabelRes());
    }
}
