/*
 * A RadioButton subclass with no behaviour of its own; each of its three constructors passes
 * straight to the matching RadioButton constructor, so it can be created in code or inflated from
 * XML.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class SingleSelectionRadioButtonView extends RadioButton {

  public SingleSelectionRadioButtonView(Context context) {
    super(context);
  }

  public SingleSelectionRadioButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SingleSelectionRadioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


}
