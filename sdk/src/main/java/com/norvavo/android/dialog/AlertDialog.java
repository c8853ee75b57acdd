/*
 * Generic two-button alert built on ApplauseDialog with the applause_dialog_generic layout. The
 * base constructor calls attachViews, which this class overrides to look up the title, body and
 * both buttons. show first hands the dialog to the base show, then runs the four setup hooks that
 * subclasses override to fill in text and listeners. Finally it makes visible each view whose text
 * ended up non-empty.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;

public class AlertDialog extends ApplauseDialog {

    /**
     * These fields are assigned during the superclass constructor through attachViews, so they
     * must not get field initializers, which would run afterwards and reset them to null.
     */
    public TextView title;
    public TextView body;
    public Button rightBtn;
    public Button leftBtn;

    public AlertDialog(Context context) {
        super(context, R.layout.applause_dialog_generic);
    }


    @Override
    public void show() {
        super.show();

        setupTitle(title);
        setupBody(body);
        setupRightButton(rightBtn);
        setupLeftButton(leftBtn);

        showIfSet(title);
        showIfSet(body);
        showIfSet(rightBtn);
        showIfSet(leftBtn);
    }

    @Override
    void attachViews() {
        super.attachViews();

        title =(TextView) findViewById(R.id.applause_generic_dialog_title);
        body =(TextView) findViewById(R.id.applause_generic_dialog_body);
        rightBtn = (Button) findViewById(R.id.applause_generic_dialog_right_btn);
        leftBtn = (Button) findViewById(R.id.applause_generic_dialog_left_btn);
    }

    public void setupTitle(TextView titleView) {
    }

    public void setupBody(TextView bodyView) {
    }

    public void setupRightButton(Button rightButton) {
    }

    public void setupLeftButton(Button leftButton) {
    }


    public ColorStateList getNegativeColor() {
        return getResources().getColorStateList(R.color.applause_dialog_button_text_negative);
    }

    public ColorStateList getPositiveColor() {
        return getResources().getColorStateList(R.color.applause_dialog_button_text_positive);
    }

    void showIfSet(TextView textView) {
        if (!TextUtils.isEmpty(textView.getText())) {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
