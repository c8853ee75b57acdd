/*
 * Shows the bug's steps-performed list in a StepsLayout, with a label that starts hidden. The bug
 * model is fetched in onCreate, and the layout is wired to the label in onCreateView. On each
 * resume the container is reloaded with the model's actions before its resume is called, and
 * onPause pauses the container before the fragment itself pauses.
 */
package com.norvavo.android.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.ui.steps.StepsLayout;
import com.norvavo.android.ui.widget.MagicLabel;

public class ProblemActionPerformedFragment extends Fragment {
    BugModel bug;
    MagicLabel label;
    StepsLayout stepsContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bug = DaggerInjector.get().getBug();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.applause_problem_action_performed_fragment, container, false);
        label = (MagicLabel) v.findViewById(R.id.applause_problem_action_performed_label);
        label.hide();
        stepsContainer = (StepsLayout) v.findViewById(R.id.applause_steps_container);
        stepsContainer.setLabel(label);
        return v;
    }

    @Override
    public void onPause() {
        stepsContainer.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The actions are set again on every resume, so the container shows the model's current
        // list each time the fragment comes back.
        stepsContainer.setActions(bug.getActionPerformed());
        stepsContainer.resume();
    }
}
