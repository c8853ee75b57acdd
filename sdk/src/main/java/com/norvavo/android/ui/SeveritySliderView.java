/*
 * A severity picker whose child views act as labels spread evenly along a horizontal line, with a
 * dot drawn for each. Tapping a child passes its index through Severity.fromInt, so the child
 * order lines up with severity values. onSizeChanged derives label offsets and dot positions from
 * the width and child count. onDraw then draws the line and dots, applies the label margins, and
 * marks the TextView at the selected index. The index survives recreation through SavedState.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.protocol.model.Severity;

import java.util.ArrayList;
import java.util.List;

public class SeveritySliderView extends RelativeLayout
        implements View.OnClickListener {

    private static final String TAG = SeveritySliderView.class.getSimpleName();
    private Paint linePaint;
    private int dotRadius;
    private int lineHeight;
    private int lineColor;
    private int lineTopMargin;

    List<Integer> dotPositions = new ArrayList<Integer>();
    List<Integer> labelPositions = new ArrayList<Integer>();

    private Drawable dotNormalDrawable;
    private Drawable dotSelectedDrawable;
    private int width;
    /**
     * Holds the severity's integer value, which is compared directly with child and dot indexes.
     */
    private int severity = 0;

    public void setSeverity(Severity severity) {
        this.severity = severity.getValue();
        invalidate();
    }

    public Severity getSeverity() {
        return Severity.fromInt(severity);
    }

    public SeveritySliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Resources res = getContext().getResources();
        lineHeight = res.getDimensionPixelSize(R.dimen.applause_severity_line_height);
        dotRadius = res.getDimensionPixelSize(R.dimen.applause_severity_dot_radius);
        lineTopMargin = res.getDimensionPixelSize(R.dimen.applause_severity_line_top_margin);
        
        lineColor = res.getColor(R.color.applause_severity_line_color);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The line is drawn as a single stroke whose width gives its thickness.
        linePaint.setStrokeWidth(lineHeight);
        linePaint.setAntiAlias(true);

        dotNormalDrawable = res.getDrawable(R.drawable.applause_severity_slider_normal_dot);
        dotSelectedDrawable = res.getDrawable(R.drawable.applause_severity_slider_selected_dot);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        drawDots(canvas);
        drawLabels();
        selectLabels();
    }

    private void selectLabels() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setSelected(severity == i);
            }
        }
    }

    private void drawDots(Canvas canvas) {
        for (int i = 0; i < dotPositions.size(); i++) {

            Drawable drawable;
            // The dot at the index equal to severity uses the selected drawable, and every other
            // dot uses the normal one.
            if (severity == i) {
                drawable = dotSelectedDrawable;
            } else {
                drawable = dotNormalDrawable;
            }

            int left = dotPositions.get(i);
            // Each dot is a dotRadius-wide box centred vertically on the line. With dotRadius 20
            // and lineTopMargin 30, it spans y 20 to 40.
            drawable.setBounds(left, lineTopMargin - (dotRadius / 2), left + dotRadius, lineTopMargin + (dotRadius / 2));
            drawable.draw(canvas);
        }
    }

    void drawLabels() {
        for (int i = 0; i < labelPositions.size(); i++) {
            int left = labelPositions.get(i);
            // The null check covers positions that have no child at that index.
            View child = getChildAt(i);

            if (child != null) {

                RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) child.getLayoutParams();
                params.leftMargin = left;
                child.setLayoutParams(params);
            }
        }

    }

    private void drawLine(Canvas canvas) {
        canvas.drawLine(0, lineTopMargin, width, lineTopMargin, linePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        calculateChildPositions();
        calculateDotPositions();
    }

    private void calculateDotPositions() {
        dotPositions.clear();

        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        // Each step is width divided by the gaps between children. Width 600 with 4 children gives
        // 200, so with dotRadius 20 the dots start at 0, 190, 390 and 580.
        int widthPerChild = width / (childCount - 1);
        for (int i = 0; i < childCount; i++) {

            if (i == 0) {
                dotPositions.add(0);
            } else if (i == childCount - 1) {
                // The last dot is right-aligned so it stays inside the view.
                dotPositions.add(width - dotRadius);
            } else {
                int dotLeft = (i * widthPerChild);
                dotLeft = (int) (dotLeft - (dotRadius / 2.0f));
                dotPositions.add(dotLeft);
            }
        }
    }

    private void calculateChildPositions() {
        labelPositions.clear();

        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        int widthPerChild = width / (childCount - 1);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            Rect rect = new Rect();

            if (i == 0) {
                rect.left = 0;
            } else if (i == childCount - 1) {
                // The first label starts at 0, the last ends at the right edge, and middle labels
                // are centred on their step. Width 600, 4 children and an 80px label give 0, 160,
                // 360 and 520.
                rect.left = width - child.getMeasuredWidth();
            } else {
                rect.left = i * widthPerChild;
                rect.left = (int) (rect.left - (child.getMeasuredWidth() / 2.0f));
            }

            labelPositions.add(rect.left);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Each child is tagged with its index so that onClick can turn the tapped view into a
        // severity.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setTag(i);
            view.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        Integer pos = (Integer) v.getTag();

        setSeverity(Severity.fromInt(pos));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.severity = severity;

        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // State that did not come from this view is passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        severity = ss.severity;
        // Label selection is refreshed at once, and the dots follow on the next draw.
        selectLabels();
    }

    /**
     * Stores the selected severity after the superclass state. The read order in the Parcel
     * constructor matches the write order in writeToParcel.
     */
    static class SavedState extends BaseSavedState {
        int severity;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            severity = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(severity);
        }

        /**
         * Android uses CREATOR to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
