package com.norvavo.android.ui.steps;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

/**
 * Listener for the trailing empty step: typing into it adds a new empty step after it. Losing
 * focus never removes it, so one empty step always stays at the end.
 */
public class NewStepTextWatcher extends StepTextWatcher {

    public NewStepTextWatcher(StepsOperations stepsOperations) {
        super(stepsOperations);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            stepsOperations.addNew();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        stepsOperations.propagateFocus(hasFocus);
    }
}
