package com.norvavo.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class MagicLabel extends TextView {

    public MagicLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MagicLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MagicLabel(Context context) {
        super(context);
        init();
    }

    private void init() {
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
    }

    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public void show() {
        // The visibility checks make repeated calls no-ops, so a label that is already shown is
        // not faded in again; hide acts only from VISIBLE, so a GONE label stays GONE.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            startAnimation(fadeInAnimation);
        }
    }

    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE);
            startAnimation(fadeOutAnimation);
        }
    }
}
