/*
 * Builds the views for a screenshot strip that can begin with an add button. When showAddButton is
 * set, position 0 is the add tile and the remaining positions map to items shifted down by one.
 * Screenshot tiles receive their attachment and the edit operations. Clicking the add tile
 * forwards to AddAttachmentOperations.
 */
package com.norvavo.android.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.ui.operations.AddAttachmentOperations;
import com.norvavo.android.ui.operations.EditAttachmentOperations;
import com.norvavo.android.ui.widget.ScreenshotElementView;

import java.util.List;

@SuppressLint("ViewHolder")
public class ScreenshotsAdapter implements View.OnClickListener {

    List<ImageAttachmentModel> items;
    AddAttachmentOperations operations;
    private EditAttachmentOperations editAttachmentOperations;

    LayoutInflater inflater;
    boolean showAddButton;

    public ScreenshotsAdapter(EditAttachmentOperations editAttachmentOperations,
            AddAttachmentOperations operations,
            List<ImageAttachmentModel> items, boolean showAddButton) {
        this.editAttachmentOperations = editAttachmentOperations;
        this.operations = operations;
        this.items = items;
        this.showAddButton = showAddButton;
        // The inflater comes from the injector, so the injector must be ready before this adapter
        // is constructed.
        inflater = DaggerInjector.get().getLayoutInflater();
    }

    boolean showAddButton() {
        return showAddButton;
    }

    public int getCount() {
        // The add tile adds one slot, so two items with the button give a count of 3.
        return items.size() + (showAddButton() ? 1 : 0);
    }

    public View getView(int position, ViewGroup parent) {
        View retval;

        // The add tile uses this adapter as its click listener.
        if (showAddButton() && position == 0) {
            retval = inflater.inflate(R.layout.applause_problem_add_screenshot,
                    parent, false);
            retval.setOnClickListener(this);
        } else {
            if (showAddButton()) {
                // This undoes the add-tile offset, so with the button shown, position 1 reads
                // items[0].
                position--;
            }

            // A new view is inflated on every call, because no recycled view is passed in to
            // reuse.
            ScreenshotElementView screenshotElementView = (ScreenshotElementView) inflater
                    .inflate(R.layout.applause_screenshot_element, parent, false);

            screenshotElementView.setAttachment(items.get(position));
            screenshotElementView.setReportOperations(editAttachmentOperations);
            retval = screenshotElementView;
        }

        return retval;
    }

    @Override
    public void onClick(View v) {
        operations.onAddButtonClicked();
    }
}
