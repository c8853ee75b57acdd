package com.norvavo.android.sketch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvavo.android.R;

/** Text drawing view */
public class TextToolView extends EditText implements Tool {

    // Flags that indicate if the event was action down event;
    boolean wasActionDown = false;

    public TextToolView(Context context) {
        super(context);

        // Text size comes from the highlight stroke width dimension.
        int textSizePx = getResources().getDimensionPixelSize(R.dimen.applause_sketch_highlight_stroke_width);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        setTextColor(Color.RED);
    }

    @Override
    public void actionDown(float x, float y) {
        // Only the first touch places the view; later downs are ignored, so the text box stays
        // where it was put.
        if (wasActionDown) return;

        wasActionDown = true;
        // Move the view to the first touch position
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Needs MarginLayoutParams from the parent or the cast fails. Coordinates are truncated to
        // whole pixels, e.g. 12.7 becomes 12.
        params.leftMargin = (int)x;
        params.topMargin = (int)y;
        setLayoutParams(params);
    }

    @Override
    public void actionMove(float x, float y) {
        // Nothing interesting here
    }

    @Override
    public void actionUp(float posX, float posY) {
        // Nothing interesting here
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Ignore all touches in the text mode
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Whitespace-only text counts as non-empty.
        return TextUtils.isEmpty(getText().toString());
    }
}
