package com.norvavo.android.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Holds the drawing layers of the sketch editor, one Tool view each, the newest on top. Touches go
 * to the top layer; a single tap toggles the editor's toolbars.
 */
public class GestureFrameLayout extends FrameLayout {

    SketchEditorLayout editorLayout;
    GestureDetector gestureDetector;

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                editorLayout.onSingleTapUp();
                return true;
            }
        });
    }

    public void setEditorLayout(SketchEditorLayout editorLayout) {
        this.editorLayout = editorLayout;
    }

    /**
     * The layers never take touches themselves; all of them come here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A layer that already holds a drawing is kept; the new one goes on a fresh layer.
                Tool top = getTopTool();
                if (top == null || !top.isEmpty()) {
                    editorLayout.createCurrentToolLayer();
                }
                getTopTool().actionDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                getTopTool().actionMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                getTopTool().actionUp(x, y);
                showKeyboardIfEditable((View) getTopTool());
                break;
            default:
                return true;
        }
        ((View) getTopTool()).invalidate();
        return true;
    }

    /**
     * Removes the newest layer that holds a drawing, with the empty layers above it, then puts a
     * fresh layer of the current tool on top.
     */
    public void undo() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof Tool) {
                boolean drawn = !((Tool) child).isEmpty();
                removeViewAt(i);
                if (drawn) {
                    break;
                }
            }
        }
        editorLayout.createCurrentToolLayer();
    }

    Tool getTopTool() {
        View top = getChildAt(getChildCount() - 1);
        return top instanceof Tool ? (Tool) top : null;
    }

    /**
     * A text layer takes the focus and the keyboard once it is placed.
     */
    void showKeyboardIfEditable(View layer) {
        if (layer.isFocusable() && layer.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(layer, 0);
        }
    }
}
