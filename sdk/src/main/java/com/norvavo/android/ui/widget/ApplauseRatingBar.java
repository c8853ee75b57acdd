/*
 * Rating bar that keeps its value at zero or above and can report ratings as whole stars.
 * setRating clamps through Math.max, and dispatchTouchEvent re-applies that clamp after every
 * touch.
 */
package com.norvavo.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

public class ApplauseRatingBar extends RatingBar {

    /**
     * Receives the rating as a whole number of stars.
     */
    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }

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

    @Override
    public void setRating(float rating) {
        // A rating of -1 becomes 0, while 2.5 passes through unchanged.
        super.setRating(Math.max(rating, minRating));
    }

    public void setOnRatingBarChangeListener(final OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so 3.5 is delivered as 3.
                listener.onRatingChanged((int) rating);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = super.dispatchTouchEvent(event);
        // Runs the clamp on whatever value the touch produced.
        setRating(getRating());
        return result;
    }
}
