/*
 * Edits the bug's actual-result text and keeps the model in step with the field. onCreate injects
 * the bug and reads the normal and focused label colours. onCreateView adds a label watcher and
 * this fragment as text listeners, loads the stored text, then adds the focus listener. After
 * every edit the whole text is written back to the model, and each focus change swaps the label
 * colour.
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
import com.norvavo.android.ui.widget.MagicLabel;

import javax.inject.Inject;

public class ProblemActualResultFragment extends Fragment implements TextWatcher, View.OnFocusChangeListener {

    @Inject
    BugModel bug;
    EditText editText;
    MagicLabel label;
    int labelColor;
    int labelFocusedColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerInjector.get().inject(this);
        // Both colours are resolved once here, and onFocusChange only switches between them.
        labelColor = getResources().getColor(R.color.applause_report_problem_label_color);
        labelFocusedColor = getResources().getColor(R.color.applause_report_problem_label_color_focused);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.applause_problem_actual_result_fragment, container, false);
        label = (MagicLabel) v.findViewById(R.id.applause_problem_actual_result_label);
        editText = (EditText) v.findViewById(R.id.applause_problem_actual_result_edittext);
        editText.addTextChangedListener(new LoginDialogLabelWatcher(label));
        // The listeners are attached before setText, so loading the stored text also runs both
        // watchers and writes that same text back to the model.
        editText.addTextChangedListener(this);
        editText.setText(bug.getActualResult());
        editText.setOnFocusChangeListener(this);
        return v;
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The model gets the full current text after every change, not just the edited range.
        bug.setActualResult(s.toString());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        label.setTextColor(hasFocus ? labelFocusedColor : labelColor);
    }
}
