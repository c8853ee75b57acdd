/*
 * Lays out numbered StepView children. The last child is the blank step watched by
 * newActionTextWatcher, and each earlier child has its own StepTextWatcher. Each structural change
 * renumbers the steps, refreshes the add-after buttons and the label, and writes the texts of all
 * but the last child into the BugModel, but only between resume and pause. Outside edit mode, the
 * injected fields come from DaggerInjector.
 */
package com.norvavo.android.ui.steps;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.ui.widget.MagicLabel;

import javax.inject.Inject;

import java.util.List;

/**
 * View that contains a list of numbered StepView elements. This class manages the creation, deletions, and updates
 * of StepView elements. This class uses a NewStepTextWatcher to detect when new StepView items need to be created.
 * It also communicates changes to the underlying BugModel.
 */
public class StepsLayout extends LinearLayout implements StepsOperations {

    @Inject
    LayoutInflater layoutInflater;

    @Inject
    BugModel bug;

    int labelColor;
    int labelFocusedColor;
    /**
     * This must be set through setLabel before any focus change or structural update, because
     * those call label methods directly.
     */
    MagicLabel label = null;

    NewStepTextWatcher newActionTextWatcher;


    /**
     * While this is false, storeInBug writes nothing; resume only sets the flag and does not
     * store.
     */
    boolean isResumed = false;

    public StepsLayout(Context context) {
        super(context);
        init();
    }

    public StepsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        if (!isInEditMode()) {
            DaggerInjector.get().inject(this);
        }
        newActionTextWatcher = new NewStepTextWatcher(this);
        labelColor = getResources().getColor(R.color.applause_report_problem_label_color);
        labelFocusedColor = getResources().getColor(R.color.applause_report_problem_label_color_focused);
    }

    public void setActions(List<String> actions) {
        int pos;
        // Children beyond actions.size() are reused, not removed. For example, three actions fill
        // children 0 to 2, and child 3 is cleared to become the blank step.
        for (pos = 0; pos < actions.size(); pos += 1) {
            setStepView(pos, actions.get(pos));
        }
        StepView s = setStepView(pos, null);
        s.setStepTextWatcher(newActionTextWatcher);
    }

    public void setLabel(MagicLabel label) {
        this.label = label;
    }

    StepView setStepView(int position, String action) {
        StepView stepView = getOrCreate(position);
        // Text is reset only when it differs, so the watcher is not fired for nothing; a null
        // action always differs, so the step gets cleared.
        if (!stepView.getText().equals(action)) {
            stepView.setText(action);
        }
        stepView.setPosition(position);
        return stepView;
    }


    StepView createStep() {
        StepView stepView = (StepView) layoutInflater.inflate(R.layout.applause_problem_action_performed_step, this, false);
        StepTextWatcher stepTextWatcher = new StepTextWatcher(this);
        stepView.setStepTextWatcher(stepTextWatcher);
        return stepView;
    }

    StepView getOrCreate(int position) {
        // getChildAt returns null past the end, so a position equal to the child count appends a
        // new step.
        StepView stepView = (StepView) getChildAt(position);
        if (stepView == null) {
            stepView = createStep();
            addView(stepView);
        }
        return stepView;
    }

    public void addNew() {
        // The old blank step becomes an ordinary step with its own watcher, and a fresh blank step
        // is appended after it.
        StepView lastStep = (StepView) getChildAt(getChildCount() - 1);
        lastStep.setStepTextWatcher(new StepTextWatcher(this));
        StepView s = setStepView(getChildCount(), null);
        s.setStepTextWatcher(newActionTextWatcher);
        updateAddButtons();
        toggleLabel();
        storeInBug();
    }

    void storeInBug() {
        if (isResumed) {
            bug.clearActions();
            // The loop stops one short so the trailing blank step is not stored; with three
            // children, two actions are written.
            for (int pos = 0; pos < getChildCount() - 1; pos++) {
                StepView stepView = (StepView) getChildAt(pos);
                bug.addAction(stepView.getText());
            }
        }
    }

    public void addAfter(int position) {
        StepView newStepView = createStep();
        // The new step goes right after the clicked one, and resetPositionNumbers renumbers the
        // rest; inserting after 1 shifts the old step 2 to 3.
        newStepView.setPosition(position + 1);
        addView(newStepView, position + 1);
        resetPositionNumbers();
        updateAddButtons();
        for (int pos = 0; pos < getChildCount(); pos += 1) {
            StepView stepView = (StepView) getChildAt(pos);
            if (stepView == newStepView) {
                stepView.setFocus();
            } else {
                stepView.clearFocus();
            }
        }
        toggleLabel();
        storeInBug();
    }

    public void removeEmpty(int position) {
        removeViewAt(position);
        resetPositionNumbers();
        updateAddButtons();
        toggleLabel();
        storeInBug();
    }

    public void updateAddButtons() {
        for (int pos = 0; pos < getChildCount(); pos += 1) {
            StepView nextStepView = null;
            StepView currentStepView = (StepView) getChildAt(pos);
            // The add-after button shows only when this step and the next both have text, and the
            // last step never shows it. For example, texts "a", "b", "" show it on the first step
            // only.
            if (pos < getChildCount() - 1) {
                nextStepView = (StepView) getChildAt(pos + 1);
            }
            if (TextUtils.isEmpty(currentStepView.getText())) {
                currentStepView.showAddAfterButton(false);
            } else if (nextStepView == null) {
                currentStepView.showAddAfterButton(false);
            } else if (TextUtils.isEmpty(nextStepView.getText())) {
                currentStepView.showAddAfterButton(false);
            } else {
                currentStepView.showAddAfterButton(true);
            }
        }
        toggleLabel();
        storeInBug();
    }

    public void propagateFocus(boolean hasFocus) {
        label.setTextColor(hasFocus ? labelFocusedColor : labelColor);
    }

    void toggleLabel() {
        if (getChildCount() == 1) {
            label.hide();
        } else {
            label.show();
        }
    }

    void resetPositionNumbers() {
        for (int pos = 0; pos < getChildCount(); pos++) {
            StepView stepView = (StepView) getChildAt(pos);
            stepView.setPosition(pos);
        }
    }

    public void pause() {
        // Pausing tidies empty actions in the bug and stops further writes until resume.
        bug.cleanupEmptyActionsPerformed();
        isResumed = false;
    }

    public void resume() {
        isResumed = true;
    }
}
