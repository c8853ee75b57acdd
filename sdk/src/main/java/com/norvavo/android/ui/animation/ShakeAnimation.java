/*
 * Repeats a shake animation on one view. shakeView loads the animation, makes this object its
 * listener and posts this object to the shared handler, whose run starts the animation. When a run
 * ends, the next is posted INTERVAL milliseconds later if the view still has a window token. An
 * attach listener restarts the cycle when the view is reattached and drops pending posts when it
 * is detached.
 */
package com.norvavo.android.ui.animation;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;

public class ShakeAnimation implements Animation.AnimationListener, Runnable {

    /**
     * Delay in milliseconds between the end of one shake and the start of the next.
     */
    public static final int INTERVAL = 5000;
    Context context = DaggerInjector.get().getContext();
    Handler handler = DaggerInjector.get().getHandler();
    Animation shakeAnimation;
    View view;
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Removing first keeps a reattach from queuing a second run beside one already
            // pending.
            handler.removeCallbacks(ShakeAnimation.this);
            handler.post(ShakeAnimation.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            handler.removeCallbacks(ShakeAnimation.this);
        }
    };

    public void shakeView(View v) {
        shakeAnimation = getAnimation();
        // When moving to a new view, the listener is taken off the previous one so its attach
        // events stop driving this instance.
        if (view != null) {
            view.removeOnAttachStateChangeListener(attachListener);
        }
        view = v;
        view.addOnAttachStateChangeListener(attachListener);
        //clear existing shake if there is one.
        view.clearAnimation();
        shakeAnimation.setAnimationListener(this);
        handler.post(this);
    }

    Animation getAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.applause_shake);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // start animation again INTERVAL milliseconds after last animation ends
        if (view.getWindowToken() != null) {
            handler.postDelayed(this, INTERVAL);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void run() {
        view.startAnimation(shakeAnimation);
    }
}
