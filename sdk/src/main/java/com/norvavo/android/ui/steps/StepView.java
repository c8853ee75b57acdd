/*
 * Shows one numbered step row: an EditText for the action, a TextView with the 1-based number and
 * an add-after button. Child views are found in onFinishInflate, so setPosition, setText, getText
 * and setStepTextWatcher work only after inflation. A focus change recolors the number and is then
 * passed to the attached watcher, and the add-after click goes to that watcher too.
 */
package com.norvavo.android.ui.steps;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;

public class StepView extends FrameLayout implements View.OnFocusChangeListener {

    int labelColor;
    int labelFocusedColor;
    /**
     * Stays -1 until setPosition is called; the watcher reads it to tell the layout which child
     * this is.
     */
    int position = -1;
    EditText editText;
    TextView textView;
    TextView addAfterButton;
    StepTextWatcher stepTextWatcher;

    public StepView(Context context) {
        super(context);
        init();
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        DaggerInjector.get().inject(this);
        labelColor = getResources().getColor(R.color.applause_report_problem_label_color);
        labelFocusedColor = getResources().getColor(R.color.applause_report_problem_label_color_focused);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        // The number shows position plus one, so position 0 shows "1". Only the first step gets
        // the action-performed label as its hint; later steps get the "more" hint.
        textView.setText(String.valueOf(position + 1));
        if (position == 0) {
            editText.setHint(R.string.applause_problem_action_performed_label);
        } else {
            editText.setHint(R.string.applause_problem_action_performed_hint_more);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = (EditText) findViewById(R.id.applause_problem_action_performed_edittext);
        editText.setOnFocusChangeListener(this);
        textView = (TextView) findViewById(R.id.applause_problem_action_performed_position);
        addAfterButton = (TextView) findViewById(R.id.applause_problem_action_performed_add_after);
        addAfterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StepView.this.onAddAfterButtonClicked();
            }
        });
    }

    private void onAddAfterButtonClicked() {
        // Needs a watcher set first; StepsLayout.createStep sets one on each step it creates.
        stepTextWatcher.onAddAfterClicked(this);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setStepTextWatcher(StepTextWatcher stepTextWatcher) {
        // The old watcher is removed first so the EditText never notifies two watchers, for
        // example when StepsLayout swaps the new-step watcher for a plain one.
        if (this.stepTextWatcher != null) {
            editText.removeTextChangedListener(this.stepTextWatcher);
        }
        this.stepTextWatcher = stepTextWatcher;
        editText.addTextChangedListener(stepTextWatcher);
    }

    public void showAddAfterButton(boolean show) {
        addAfterButton.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        textView.setTextColor(hasFocus ? labelFocusedColor : labelColor);
        // The number color updates even before a watcher is set; only the forwarding is skipped.
        if (stepTextWatcher != null) {
            stepTextWatcher.onFocusChange(this, hasFocus);
        }
    }

    public void setFocus() {
        // Focus is taken by sending a synthetic tap to the EditText at point 10,10: a down, then
        // an up 6 ms later, rather than a plain requestFocus.
        long t = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
        editText.dispatchTouchEvent(ev);
        ev = MotionEvent.obtain(t, t + 6, MotionEvent.ACTION_UP, 10, 10, 0);
        editText.dispatchTouchEvent(ev);

    }

}
