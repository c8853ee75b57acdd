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
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.ui.widget.MagicLabel;

import javax.inject.Inject;

/**
 * Edits the feedback text. Every text change is written through to the model, and focus switches
 * the label color.
 */
public class FeedbackDescriptionFragment extends Fragment implements TextWatcher, View.OnFocusChangeListener {
    @Inject
    FeedbackModel feedback;
    EditText editText;
    MagicLabel label;
    int labelColor;
    int labelFocusedColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerInjector.get().inject(this);
        labelColor = getResources().getColor(R.color.applause_report_problem_label_color);
        labelFocusedColor = getResources().getColor(R.color.applause_report_problem_label_color_focused);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.applause_feedback_description_fragment, container, false);
        label = (MagicLabel) v.findViewById(R.id.applause_feedback_description_label);
        editText = (EditText) v.findViewById(R.id.applause_feedback_description_edittext);
        editText.addTextChangedListener(new LoginDialogLabelWatcher(label));
        editText.addTextChangedListener(this);
        editText.setText(feedback.getFeedback());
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
        feedback.setFeedback(s.toString());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        label.setTextColor(hasFocus ? labelFocusedColor : labelColor);
    }
}
