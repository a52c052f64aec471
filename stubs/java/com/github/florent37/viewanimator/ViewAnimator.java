/*
 * Stand-in for florent37 ViewAnimator (com.github.florent37.viewanimator), written from this
 * project's callers: no registry serves it.
 * animate(views...) opens an AnimationBuilder; its start() plays the property animations of all
 * the views together as one AnimatorSet.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public class ViewAnimator {
    private final AnimatorSet animatorSet;

    ViewAnimator(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    static ViewAnimator start(AnimationBuilder builder) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(builder.animators);
        set.setDuration(builder.duration);
        final AnimationListener.Start startListener = builder.startListener;
        final AnimationListener.Stop stopListener = builder.stopListener;
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        set.start();
        return new ViewAnimator(set);
    }

    public void cancel() {
        animatorSet.cancel();
    }
}
