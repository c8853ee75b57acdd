/*
 * A horizontal row of tool buttons for the sketch editor, built from the tools passed to
 * initTools. Each tool gets a SketchEditorToolHolder that inflates its own view into this row. A
 * click on that view hands the presenter to the holder. updateView forwards the selected tool to
 * every holder so each one can refresh its look.
 */
package com.norvavo.android.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SketchEditorToolsRowLayout extends LinearLayout {

    /**
     * Set in init from whichever constructor ran, so it is ready before initTools inflates any
     * tool view.
     */
    private LayoutInflater layoutInflater;
    private List<SketchEditorToolHolder> toolbarItems = new ArrayList<SketchEditorToolHolder>();
    private SketchEditorPresenter presenter;

    public SketchEditorToolsRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SketchEditorToolsRowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The click listeners read this field when a click happens, not when they are created, so the
     * presenter may be set before or after initTools.
     */
    public void setPresenter(SketchEditorPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears the old views and holders first, so calling this again replaces the row instead of
     * adding to it; passing no tools leaves the row empty.
     */
    public void initTools(SketchEditorTool... tools) {
        removeAllViews();
        toolbarItems.clear();
        for (SketchEditorTool tool : tools) {
            final SketchEditorToolHolder sketchEditorToolbarItem = new SketchEditorToolHolder(layoutInflater, tool);
            toolbarItems.add(sketchEditorToolbarItem);
            View v = sketchEditorToolbarItem.inflate(this);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sketchEditorToolbarItem.onSelected(presenter);
                }
            });
            this.addView(v);
        }
    }

    /**
     * Passes the tool to every holder, including the ones that do not own it.
     */
    public void updateView(SketchEditorTool tool) {
        for (SketchEditorToolHolder item : toolbarItems) {
            item.updateView(tool);
        }
    }
}
