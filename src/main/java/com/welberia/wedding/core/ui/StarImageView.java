/*
 * Shows a star icon that flips horizontally when its starred state changes. setStarred records the
 * target state in starred, then either starts the scale animation or swaps the drawable at once.
 * The animation shrinks scaleX from 1 to 0 and back, and the listener swaps the drawable at the
 * repeat point, when the icon is edge-on. shownStarred tracks which drawable is on screen, so the
 * end callback can run another flip if the state changed again mid-animation. animCancelled stops
 * that rerun after a cancel.
 */
package com.welberia.wedding.core.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.welberia.wedding.R;
import com.welberia.wedding.util.IconUtils;

public class StarImageView extends AppCompatImageView {

    public static final int ANIM_DURATION = 200;
    public boolean lightTint = false;
    /**
     * One pass takes 200ms; with one reversed repeat, a full flip takes 400ms.
     */
    public ValueAnimator scaleAnimator;
    public boolean starred;
    /**
     * The drawable currently on screen, which can lag behind starred while a flip runs.
     */
    private boolean shownStarred;
    private boolean animCancelled;

    public StarImageView(Context context) {
        this(context, null);
    }

    public StarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static boolean readStarred(StarImageView view) {
        return view.starred;
    }

    public static void applyStarDrawable(StarImageView view, boolean isStarred) {
        view.setStarDrawable(isStarred);
    }

    private void applyTint(boolean isLight) {
        // A starred icon keeps its own colors; an unstarred one is tinted white or accent
        // depending on lightTint.
        if (this.starred) {
            clearColorFilter();
        } else if (isLight) {
            IconUtils.setImageColorFilter(this, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            IconUtils.setImageColorFilter(this, ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
    }

    private void init() {
        initAnimator();
        setStarDrawable(false);
    }

    private void initAnimator() {
        this.scaleAnimator = ValueAnimator.ofFloat(new float[] {1.0F, 0.0F});
        this.scaleAnimator.setTarget(this);
        this.scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.scaleAnimator.setRepeatCount(1);
        this.scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        this.scaleAnimator.setDuration(ANIM_DURATION);
        this.scaleAnimator.addUpdateListener(new StarScaleListener());
        this.scaleAnimator.addListener(new StarAnimatorListener());
    }

    private void startAnim() {
        // A change made during a running flip does not restart it; onAnimationEnd runs another
        // flip if the shown drawable no longer matches.
        if (!this.scaleAnimator.isRunning()) {
            this.scaleAnimator.start();
        }
    }

    private void setStarDrawable(boolean isStarred) {
        this.shownStarred = isStarred;
        if (isStarred) {
            setImageResource(R.drawable.icon_star_l_s);
        } else {
            setImageResource(R.drawable.icon_star_l_n);
        }
        // The tint is applied again on every swap, which is also how a lightTint change made
        // mid-animation reaches the screen.
        applyTint(this.lightTint);
    }

    public boolean isStarred() {
        return this.starred;
    }

    public void setLightTint(boolean light) {
        this.lightTint = light;
        // The animator is null until init creates it. While it runs, the midpoint swap applies the
        // tint instead.
        if ((this.scaleAnimator != null) && (!this.scaleAnimator.isRunning())) {
            applyTint(this.lightTint);
        }
    }

    public void setStarred(boolean isStarred, boolean animate) {
        // Setting the same state again does nothing, so no flip runs.
        if (this.starred != isStarred) {
            this.starred = isStarred;
            if (animate) {
                startAnim();
                return;
            }
            if (this.scaleAnimator.isRunning()) {
                // Cancelling makes the listener set animCancelled, so onAnimationEnd skips a
                // rerun. scaleX is reset because the flip may have stopped with the icon squeezed.
                this.scaleAnimator.cancel();
                setScaleX(1.0F);
            }
            setStarDrawable(isStarred);
            return;
        }
    }


    public class StarScaleListener implements ValueAnimator.AnimatorUpdateListener {
        public float scaleRate = 0.0F;

        public void onAnimationUpdate(ValueAnimator animation) {
            // The value goes from 1 to 0 in the first pass and from 0 to 1 in the reversed repeat.
            this.scaleRate = ((Float) animation.getAnimatedValue()).floatValue();
            setScaleX(this.scaleRate);
        }

    }

    public class StarAnimatorListener implements Animator.AnimatorListener {

        public void onAnimationCancel(Animator animation) {
            animCancelled = true;
        }

        public void onAnimationEnd(Animator animation) {
            // A change that arrived after the midpoint swap needs another flip to be shown.
            boolean wasCancelled = animCancelled;
            // The flag is reset so the next flip starts clean.
            animCancelled = false;
            if (!wasCancelled && (shownStarred != starred)) {
                scaleAnimator.start();
            }
        }

        public void onAnimationRepeat(Animator animation) {
            // This runs at scale 0, so the swap to the drawable for the current starred value
            // cannot be seen.
            applyStarDrawable(StarImageView.this, readStarred(StarImageView.this));
        }

        public void onAnimationStart(Animator animation) {
        }
    }



}
