package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

public class ApplauseRatingBar extends RatingBar {

    /**
     * The rating shall never be negative.
     */
    private final float minRating = 0;

    public ApplauseRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ApplauseRatingBar(Context context) {
        super(context, null, 0);
    }

    public ApplauseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Any rating below zero is raised to zero, e.g. -1.5 becomes 0.
     */
    @Override
    public void setRating(float rating) {
        super.setRating(Math.max(rating, minRating));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = super.dispatchTouchEvent(event);
        // Re-applies the current rating after the superclass handles the touch, so a value set by
        // dragging also passes the clamp in setRating.
        setRating(getRating());
        return result;
    }
}
