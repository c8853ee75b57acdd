/*
 * Plays the pulse animation on a view just once, reusing the shake scheduling but never
 * rescheduling it after it ends.
 */
package com.norvavo.android.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvavo.android.R;

public class PulseAnimation extends ShakeAnimation {
    boolean played = false;

    @Override
    Animation getAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.applause_pulse);
    }

    /**
     * Leaving this empty skips the parent's delayed repost, so a started pulse does not come back.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // disable/cancel looping Pulse
    }

    @Override
    public void shakeView(View v) {
        if (!played) {  // only play the Pulse Animation once
            super.shakeView(v);
            played = true;
        }
    }
}
