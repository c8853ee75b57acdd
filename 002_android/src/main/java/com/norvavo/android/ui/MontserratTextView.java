/*
 * A TextView that, through either constructor, applies the FontMontserrat instance obtained from
 * AppInjector.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.ui.font.FontMontserrat;

public class MontserratTextView extends TextView {

    public MontserratTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MontserratTextView(Context context) {
        super(context);
        init(context);
    }

    void init(Context context) {
        // In the layout editor's preview the injector lookup is skipped and the default font is
        // kept.
        if (isInEditMode()) {
            return;
        }

        AppInjector.getInstance(FontMontserrat.class).apply(this);
    }
}
