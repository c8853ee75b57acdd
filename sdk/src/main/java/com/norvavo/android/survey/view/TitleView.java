/*
 * Shows a question title. For questions that aren't required, it appends the localized optional
 * label in parentheses and colours only that suffix, while the title keeps the view's normal
 * colour. setTitle stores both values and rebuilds the text.
 */
package com.norvavo.android.survey.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvavo.android.R;

/**
 * A view for the title of the question that appends a colored "(Optional)" hint to
 * non-required questions.
 */
public class TitleView extends TextView {

  boolean required = false;
  String title = "";
  /**
   * Read once in init, so update doesn't look up the colour resource on each call.
   */
  int optionalColor = 0;

  public TitleView(Context context) {
    super(context);
    init();
  }

  public TitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }


  private void init() {
    optionalColor = getContext().getResources().getColor(
        R.color.applause_survey_required_textcolor);
  }

  public void setTitle(String title, boolean required) {
    this.title = title;
    this.required = required;
    update();

  }

  void update() {
    SpannableString span;
    if (!required) {
      String optional = getContext().getResources().getString(
          R.string.applause_survey_optional_question_label);
      span = new SpannableString(String.format("%s (%s)", title, optional));
      // The span runs from the end of the title to the end of the text. With title "Age" and label
      // "Optional", the text is "Age (Optional)", and indices 3 to 14 colour " (Optional)",
      // including its leading space.
      span.setSpan(
          new ForegroundColorSpan(optionalColor), title.length(), span.length(),
          0);
    } else {
      span = new SpannableString(title);
    }

    setText(span);
  }

}
