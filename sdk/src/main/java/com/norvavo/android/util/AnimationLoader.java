package com.norvavo.android.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads view animations from the SDK's anim resources with the application context.
 */
public class AnimationLoader {

    final Context context;

    public AnimationLoader(Context context) {
        this.context = context;
    }

    public Animation load(int animationId) {
        return AnimationUtils.loadAnimation(context, animationId);
    }
}
