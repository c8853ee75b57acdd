package com.norvavo.android.survey.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.survey.model.Survey;

/**
 * Top of the survey screen: the survey's title and, when it has one, its description.
 */
public class HeaderView extends LinearLayout {
    TextView titleView;
    TextView descriptionView;

    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.applause_survey_header_title);
        descriptionView = (TextView) findViewById(R.id.applause_survey_header_description);
    }

    public void setSurvey(Survey survey) {
        titleView.setText(survey.getTitle());
        descriptionView.setText(survey.getDescription());
        descriptionView.setVisibility(TextUtils.isEmpty(survey.getDescription()) ? GONE : VISIBLE);
    }
}
