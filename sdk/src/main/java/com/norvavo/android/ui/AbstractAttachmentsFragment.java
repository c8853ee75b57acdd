/*
 * Shows the attachment strip and the current test cycle for a report being edited, and each
 * subclass picks whether attachments come from the bug model or the feedback model. onCreate
 * injects the image operation manager, and onCreateView inflates the layout and fills in the
 * test-cycle label. onResume rebuilds the list adapter, then registers for image operation
 * callbacks. Each finished image operation posts a runnable through the injector's handler, and
 * that runnable swaps in a new ScreenshotsAdapter built from the model's current attachments.
 */
package com.norvavo.android.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.session.TestCycle;
import com.norvavo.android.ui.operations.AddAttachmentOperationsImpl;
import com.norvavo.android.ui.operations.EditAttachmentOperations;
import com.norvavo.android.ui.widget.HorizontalList;
import com.norvavo.android.util.ImageOperationManager;

import javax.inject.Inject;

public abstract class AbstractAttachmentsFragment extends Fragment implements ImageOperationManager.Callback {
    @Inject
    public ImageOperationManager imageOperationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageOperationManager stays null until this runs, and onResume calls register on it.
        DaggerInjector.get().inject(this);
    }

    public HorizontalList horizontalListView;
    public TextView testCycleTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.applause_report_preview_fragment, container, false);
        horizontalListView = (HorizontalList) v.findViewById(R.id.applause_report_attachments_list);
        testCycleTextView = (TextView) v.findViewById(R.id.applause_report_test_cycle_name);
        TestCycle testCycle = DaggerInjector.get().getDbInterface().getCurrentTestCycle();
        // If the current cycle is not valid, the label keeps whatever visibility the layout gives
        // it; only a valid cycle makes it visible, with the cycle name formatted into the label
        // string.
        if (testCycle.isValid()) {
            testCycleTextView.setVisibility(View.VISIBLE);
            testCycleTextView.setText(getString(R.string.applause_report_attachments_test_cycle_label, testCycle.getName()));
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling the callback directly rebuilds the adapter once on every resume, so attachments
        // that changed while the fragment was paused appear without waiting for a new image
        // operation.
        onImageOperationFinished();
        imageOperationManager.register(this);
    }

    @Override
    public void onImageOperationFinished() {
        DaggerInjector.get().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // This runs later through the handler and needs horizontalListView to have been
                // set by onCreateView.
                horizontalListView.setAdapter(getScreenshotsAdapter());
            }
        });
    }

    /**
     * Each call builds a fresh adapter. getModel is called twice, so the attachments and the limit
     * flag both come from whatever model the subclass returns at that moment.
     */
    ScreenshotsAdapter getScreenshotsAdapter() {
        return new ScreenshotsAdapter(
                new EditAttachmentOperations(getActivity()),
                new AddAttachmentOperationsImpl(getActivity()),
                getModel().getAttachments(), getModel().isBelowLimit());
    }

    protected abstract AbstractAttachmentModel getModel();

    public static class ProblemAttachmentsFragment extends AbstractAttachmentsFragment {

        @Override
        protected AbstractAttachmentModel getModel() {
            return DaggerInjector.get().getBug();
        }
    }

    public static class FeedbackAttachmentsFragment extends AbstractAttachmentsFragment {

        @Override
        protected AbstractAttachmentModel getModel() {
            return DaggerInjector.get().getFeedback();
        }
    }
}
