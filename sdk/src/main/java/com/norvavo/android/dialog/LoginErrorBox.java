/*
 * A dismissible error banner. showError sets the text, makes the box visible and plays a slide-in.
 * The close button plays a slide-out, and the box listens to its own animation so that it is
 * hidden only when the slide-out ends. showErrorWithoutAnimation does the same without motion and
 * is used when restoring state.
 */
package com.norvavo.android.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavo.android.R;

public class LoginErrorBox extends LinearLayout implements View.OnClickListener, Animation.AnimationListener {

    TextView errorText;
    View closeButton;

    public LoginErrorBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginErrorBox(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        errorText = findViewById(R.id.applause_login_error_text);
        closeButton = findViewById(R.id.applause_login_error_close);
        // The layout must contain a close child with this id, or this line fails on a null view.
        closeButton.setOnClickListener(this);
    }

    public void showError(int errorTextId) {
        showErrorWithoutAnimation(errorTextId);
        Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.applause_login_error_box_slide_in);
        this.startAnimation(slideAnimation);
    }

    public void showErrorWithoutAnimation(int errorTextId) {
        errorText.setText(errorTextId);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each tap loads a new animation with this box as its listener, so hiding waits for the
        // slide-out to finish.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.applause_login_error_box_slide_out);
        animation.setAnimationListener(this);
        this.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Becoming GONE here is the visibility that LoginDialog.saveState later records.
        setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
