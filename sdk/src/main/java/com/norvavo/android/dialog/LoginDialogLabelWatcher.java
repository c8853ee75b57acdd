package com.norvavo.android.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvavo.android.ui.widget.MagicLabel;

/**
 * Shows the field's label while the field holds text and hides it when the field is empty, where
 * the hint says the same.
 */
public class LoginDialogLabelWatcher implements TextWatcher {

    final MagicLabel label;

    public LoginDialogLabelWatcher(MagicLabel label) {
        this.label = label;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            label.hide();
        } else {
            label.show();
        }
    }
}
