/*
 * Edits the bug's title in a text field, with a floating MagicLabel whose colour follows focus.
 * The BugModel is fetched directly from the injector in onCreate, together with the two label
 * colours. Every text change is written straight back into the model, so the model always holds
 * the field's current contents.
 */
package com.norvavo.android.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvavo.android.R;
import com.norvavo.android.dialog.LoginDialogLabelWatcher;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.navigation.ColorResource;
import com.norvavo.android.ui.widget.MagicLabel;

public class ProblemTitleFragment extends Fragment implements TextWatcher, View.OnFocusChangeListener {
    EditText editText;
    MagicLabel label;
    ColorResource colorResource = new ColorResource();
    BugModel bug;
    int labelColor;
    int labelFocusedColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is fetched here rather than field-injected, so it must be available before
        // onCreateView calls getTitle.
        bug = DaggerInjector.get().getBug();

        // Both colours are resolved once here, so the focus listener can switch between them
        // without looking up resources again.
        labelColor = colorResource.getColor(R.color.applause_report_problem_label_color);
        labelFocusedColor = colorResource.getColor(R.color.applause_report_problem_label_color_focused);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.applause_problem_title_fragment,
                container, false);
        label = (MagicLabel) v.findViewById(R.id.applause_problem_title_label);
        editText = (EditText) v.findViewById(R.id.applause_problem_title_edittext);
        // Both watchers are added before setText, so the label watcher sees the initial title, and
        // this fragment's afterTextChanged writes that same title back to the bug.
        editText.addTextChangedListener(new LoginDialogLabelWatcher(label));
        editText.addTextChangedListener(this);
        editText.setText(bug.getTitle());

        editText.setOnFocusChangeListener(this);
        return v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every keystroke, so the model never lags behind the field.
        bug.setTitle(s.toString());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        label.setTextColor(hasFocus ? labelFocusedColor : labelColor);
    }
}
