/*
 * Ties one toolbar widget to one tool. The row inflates the widget, calls updateView whenever the
 * current tool changes and calls onSelected when the widget is tapped, which passes the tool to
 * the presenter.
 */
package com.norvavo.android.sketch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvavo.android.R;

class SketchEditorToolHolder {
    private final LayoutInflater layoutInflater;
    private final SketchEditorTool tool;
    private ImageView widget;

    SketchEditorToolHolder(LayoutInflater layoutInflater, SketchEditorTool tool) {
        this.layoutInflater = layoutInflater;
        this.tool = tool;
    }

    /**
     * The false argument means the view is not attached here, so the caller adds the returned
     * view. The widget does not exist until this runs, so updateView needs it to run first.
     */
    View inflate(ViewGroup viewGroup) {
        widget = (ImageView) layoutInflater.inflate(R.layout.applause_sketch_tool_view, viewGroup, false);
        return widget;
    }

    void updateView(SketchEditorTool currentTool) {

        int imgRes;
        boolean selected;

        // A selector slot shows as selected when the current tool belongs to its group, and it
        // borrows that tool's icon; for example, with PIXELATE current the brush selector shows
        // the pixelate icon. Other slots are selected only for their own tool.
        switch (tool) {
            case SHAPES_SELECTOR:
                selected = currentTool.isShape();
                imgRes = currentTool.isShape() ? currentTool.getIcon() : tool.getIcon();
                break;
            case BRUSH_SELECTOR:
                selected = currentTool.isBrush();
                imgRes = currentTool.isBrush() ? currentTool.getIcon() : tool.getIcon();
                break;
            default:
                selected = tool == currentTool;
                // For NOP the icon value is 0.
                imgRes = tool.getIcon();
        }

        widget.setSelected(selected);
        widget.setImageResource(imgRes);
    }

    void onSelected(SketchEditorPresenter presenter){
        presenter.toolSelected(tool);
    }
}
