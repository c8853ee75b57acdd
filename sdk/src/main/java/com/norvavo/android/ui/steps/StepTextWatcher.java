/*
 * Links one StepView to the StepsOperations that owns it. Text changes refresh the add buttons, an
 * add-after click inserts a step after this one, and losing focus while empty removes the step.
 */
package com.norvavo.android.ui.steps;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public class StepTextWatcher implements TextWatcher, View.OnFocusChangeListener {

    StepsOperations stepsOperations;

    public StepTextWatcher(StepsOperations stepsOperations) {
        this.stepsOperations = stepsOperations;
    }

    public void onAddAfterClicked(StepView stepView) {
        stepsOperations.addAfter(stepView.position);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        stepsOperations.updateAddButtons();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The cast holds because StepView forwards its own focus changes here, with itself as the
        // view.
        StepView stepView = (StepView) view;
        // if the view loses focus and it has no text, we'll remove it
        if (!hasFocus && TextUtils.isEmpty(stepView.getText())) {
            stepsOperations.removeEmpty(stepView.position);
        }
        // This runs whether or not the step was removed, so the shared label color follows focus.
        stepsOperations.propagateFocus(hasFocus);
    }

}
