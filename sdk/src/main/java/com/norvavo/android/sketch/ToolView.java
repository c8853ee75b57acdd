package com.norvavo.android.sketch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** Super-class for all drawing tools. Forces implementation of the tool interface. */
abstract class ToolView extends View implements Tool {

    public ToolView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Never consumes touches; subclasses that need them must override this.
        return false;
    }
}
