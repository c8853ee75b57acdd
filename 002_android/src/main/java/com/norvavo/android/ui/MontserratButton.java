/*
 * Button that applies the Montserrat typeface from the injector, whether it is built in code or
 * inflated from XML; inside a layout editor the injector lookup is skipped.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.norvavo.android.inject.DaggerInjector;

public class MontserratButton extends Button {

    public MontserratButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MontserratButton(Context context) {
        super(context);
        init();
    }

    void init() {
        if (isInEditMode()) {
            return;
        }
        DaggerInjector.get().getFontMontserrat().apply(this);
    }
}
