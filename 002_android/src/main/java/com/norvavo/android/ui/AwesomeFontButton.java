/*
 * Button that applies the FontAwesome typeface from the injector, whether it is built in code or
 * inflated from XML; inside a layout editor the injector lookup is skipped.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.norvavo.android.inject.DaggerInjector;

public class AwesomeFontButton extends Button {

    public AwesomeFontButton(Context context) {
        super(context);
        init();
    }

    public AwesomeFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        if (isInEditMode()) {
            return;
        }
        DaggerInjector.get().getFontAwesome().apply(this);
    }
}
