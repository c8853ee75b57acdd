package com.norvavo.android.survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * CheckBox subclass with the three standard view constructors, giving the multi-selection option
 * layout its own view type to inflate and cast to.
 */
public class MultiSelectionCheckboxView extends CheckBox {

    public MultiSelectionCheckboxView(Context context) {
        super(context);
    }

    public MultiSelectionCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectionCheckboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
