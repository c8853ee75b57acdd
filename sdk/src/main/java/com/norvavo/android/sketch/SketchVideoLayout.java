/*
 * RelativeLayout with the three standard view constructors and no added behaviour.
 */
package com.norvavo.android.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SketchVideoLayout extends RelativeLayout {

    public SketchVideoLayout(Context context) {
        super(context);
    }

    public SketchVideoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SketchVideoLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
