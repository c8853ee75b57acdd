/*
 * Lists every toolbar entry with its icon resource. The selector entries open a row of brushes or
 * shapes, and NOP is an empty slot. isBrush and isShape group the tools that each selector stands
 * for.
 */
package com.norvavo.android.sketch;

import com.norvavo.android.R;

enum SketchEditorTool {
    BRUSH_SELECTOR(R.drawable.applause_editor_icon_pencil),
    BRUSH(R.drawable.applause_editor_icon_pencil),
    HIGHLIGHT(R.drawable.applause_editor_icon_highlight),
    PIXELATE(R.drawable.applause_editor_icon_pixelate),
    ARROW(R.drawable.applause_editor_icon_arrow),
    SHAPES_SELECTOR(R.drawable.applause_editor_icon_rectangle),
    RECT(R.drawable.applause_editor_icon_rectangle),
    ROUND_RECT(R.drawable.applause_editor_icon_rounded_rectangle),
    CIRCLE(R.drawable.applause_editor_icon_circle),
    LABEL(R.drawable.applause_editor_icon_text),
    MORE(R.drawable.applause_editor_icon_ellipsis),
    /**
     * Zero means no drawable.
     */
    NOP(0)
    ;

    int icon;

    SketchEditorTool(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Brushes are the tools shown in the brushes row, and the brush selector's icon follows
     * whichever of them is current.
     */
    boolean isBrush(){
        return this == BRUSH || this == HIGHLIGHT || this == PIXELATE;
    }

    boolean isShape(){
        return this == RECT || this == ROUND_RECT || this == CIRCLE;
    }
}
