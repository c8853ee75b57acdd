/*
 * Shows an adapter's views side by side in a horizontally scrolling strip. setAdapter clears the
 * scroll view, and init builds one horizontal LinearLayout holding one view per adapter position,
 * then adds that row as the scroll view's child.
 */
package com.norvavo.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvavo.android.R;
import com.norvavo.android.ui.ScreenshotsAdapter;

public class HorizontalList extends HorizontalScrollView {

    public HorizontalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor only a placeholder image is added, so the preview is not empty.
        if (isInEditMode()) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.applause_add_attachment);
            addView(imageView);
        }
    }

    public HorizontalList(Context context) {
        super(context);
    }

    public void setAdapter(ScreenshotsAdapter adapter) {
        // A HorizontalScrollView can host only one direct child, so the old row must go before
        // init adds a new one; calling init a second time without this throws
        // IllegalStateException.
        this.removeAllViews();
        init(adapter);
    }

    public void init(ScreenshotsAdapter adapter) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, linearLayout);
            // Each item is made clickable whatever the adapter returned, so taps are consumed by
            // the item view.
            view.setClickable(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            linearLayout.addView(view, layoutParams);
        }
        addView(linearLayout, getLayoutParams());
    }
}
