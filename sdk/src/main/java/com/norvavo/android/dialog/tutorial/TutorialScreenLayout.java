package com.norvavo.android.dialog.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * TutorialLayout for a sample screen: its child is laid out at the full size above the bottom bar
 * and drawn scaled down by BASE_SCALE_FACTOR inside the frame bars, with the tooltips on top.
 */
public class TutorialScreenLayout extends TutorialLayout {

    public TutorialScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(height - bottomBarHeight, 0), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int screenHeight = Math.max(b - t - bottomBarHeight, 0);
        screenScaleFactor = BASE_SCALE_FACTOR;
        // The scaled screen is centred in the space above the bottom bar.
        screenTranslateX = (int) (width * (1 - screenScaleFactor) / 2);
        screenTranslateY = (int) (screenHeight * (1 - screenScaleFactor) / 2);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, width, screenHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawRect(0, getHeight() - bottomBarHeight, getWidth(), getHeight(), tutorialBackground);

        int left = screenTranslateX;
        int top = screenTranslateY;
        int right = left + (int) (getWidth() * screenScaleFactor);
        int bottom = top + (int) ((getHeight() - bottomBarHeight) * screenScaleFactor);
        drawFrame(topBar, left, top - topBar.getIntrinsicHeight(), right, top, canvas);
        drawFrame(leftBar, left - leftBar.getIntrinsicWidth(), top, left, bottom, canvas);
        drawFrame(rightBar, right, top, right + rightBar.getIntrinsicWidth(), bottom, canvas);
        drawFrame(topLeftCorner, left - topLeftCorner.getIntrinsicWidth(), top - topLeftCorner.getIntrinsicHeight(), left, top, canvas);
        drawFrame(topRightCorner, right, top - topRightCorner.getIntrinsicHeight(), right + topRightCorner.getIntrinsicWidth(), top, canvas);

        canvas.save();
        canvas.translate(screenTranslateX, screenTranslateY);
        canvas.scale(screenScaleFactor, screenScaleFactor);
        super.dispatchDraw(canvas);
        canvas.restore();

        drawTooltips(canvas);
    }

    void drawFrame(Drawable drawable, int left, int top, int right, int bottom, Canvas canvas) {
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
