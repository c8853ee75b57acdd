/*
 * Abstract root view for one tutorial page that ignores every touch, keeps children from taking
 * focus, and paints tooltip graphics beside hook views. Each constructor runs init, which loads
 * the bar and corner drawables, the bottom bar height and a background paint for subclasses to
 * use. addTooltip records drawable and hook pairs, and drawTooltips paints them. drawTooltips is
 * protected and is not called in this class, so a subclass's drawing code has to invoke it after
 * setting the screen translate and scale fields.
 */
package com.norvavo.android.dialog.tutorial;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A ViewGroup representing the root for a given Tutorial display. It ignores touch input and draws tooltips
 * anchored to hook views.
 */
public abstract class TutorialLayout extends ViewGroup {

    private static final String TAG = TutorialLayout.class.getSimpleName();

    protected float BASE_SCALE_FACTOR = 0.6f;

    Drawable topBar;
    Drawable leftBar;
    Drawable rightBar;

    Drawable topLeftCorner;
    Drawable topRightCorner;

    protected int bottomBarHeight;

    /**
     * Canvas offset and scale that drawTooltips applies before placing tooltips. They start at 0,
     * so until a subclass sets screenScaleFactor the scale of 0 collapses every tooltip to
     * nothing.
     */
    protected int screenTranslateY;
    protected int screenTranslateX;
    protected float screenScaleFactor;

    Paint tutorialBackground;

    /**
     * Kept in insertion order and drawn in that order, so a later tooltip paints over an earlier
     * one. A duplicate pair is simply drawn twice.
     */
    private List<TutorialTooltip> tooltips;

    public TutorialLayout(Context context) {
        super(context);
        init();
    }

    public TutorialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public TutorialLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public TutorialLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Shared setup for all four constructors, so every instance has its list and resources ready
     * before it is first drawn.
     */
    void init() {
        // Let this ViewGroup draw itself
        setWillNotDraw(false);

        // Prevent children from taking focus
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        // Initialize our state
        tooltips = Collections.synchronizedList(new ArrayList<TutorialTooltip>());

        // Load some resources
        bottomBarHeight = getResources().getDimensionPixelSize(R.dimen.applause_tutorial_bottom_bar_height);
        // These drawables and the paint are only loaded here; nothing in this class draws them.
        topBar = getResources().getDrawable(R.drawable.applause_tutorial_top_bar);
        leftBar = getResources().getDrawable(R.drawable.applause_tutorial_left_bar);
        rightBar = getResources().getDrawable(R.drawable.applause_tutorial_right_bar);
        topLeftCorner = getResources().getDrawable(R.drawable.applause_tutorial_top_left_corner);
        topRightCorner = getResources().getDrawable(R.drawable.applause_tutorial_top_right_corner);

        tutorialBackground = new Paint();
        tutorialBackground.setColor(getResources().getColor(R.color.applause_tutorial_bottom_bar_background));
    }

    /**
     * Returning false without passing the event on means no child ever receives a touch, and the
     * event is reported as unhandled to the parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    protected void drawTooltips(Canvas canvas) {
        canvas.save();
        canvas.translate(screenTranslateX, screenTranslateY);
        canvas.scale(screenScaleFactor, screenScaleFactor);
        for (TutorialTooltip tip : tooltips) {
            // Searches only this layout's own subtree; a hook id missing from the inflated page is
            // skipped instead of failing.
            View v = findViewById(tip.hookId);
            if (v == null) {
                continue;
            }
            // Subtracting this layout's window position from the hook's gives a position relative
            // to this layout. For example, a hook at (300, 500) in a layout at (0, 100) is drawn
            // at (300, 400), then moved and scaled with the canvas.
            int[] offset = new int[2];
            this.getLocationInWindow(offset);
            int[] coords = new int[2];
            v.getLocationInWindow(coords);
            int x = coords[0];
            x -= offset[0];
            int y = coords[1];
            y -= offset[1];
            // Reloaded from resources on every draw pass and drawn at its intrinsic size, with its
            // top-left corner on the hook's top-left corner.
            Drawable d = getResources().getDrawable(tip.drawableId);
            d.setBounds(x, y, x + d.getIntrinsicWidth(), y + d.getIntrinsicHeight());
            d.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Only stores the pair and does not invalidate, so the tooltip appears on the next draw pass.
     */
    public void addTooltip(int drawableId, int hookId) {
        tooltips.add(new TutorialTooltip(drawableId, hookId));
    }

}
