/*
 * Animates a ProgressBar between reported loading values. onProgressStart resets the bar to zero
 * and shows it. Each onProgressChange cancels any running animation and animates from the bar's
 * current value to the new one. A value of 100 or more hides the bar when that animation ends.
 * After destroy the bar is dropped, and the start and change calls return at once.
 */
package net.elrotia.shop.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Drives a web page's loading bar: it appears when loading starts, moves smoothly to each reported
 * progress and disappears once the page is loaded.
 */
public class SlowlyProgressBar {

    /**
     * Length in milliseconds of each animated step, whatever the size of the jump.
     */
    private static final long STEP_DURATION = 300;

    private ProgressBar progressBar;
    private ValueAnimator animator;

    public SlowlyProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void onProgressStart() {
        if (progressBar == null) return;
        cancel();
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onProgressChange(int newProgress) {
        if (progressBar == null) return;
        cancel();
        // Starting from the displayed value keeps the bar continuous when a new value interrupts a
        // running step, e.g. a 40 to 70 step cut off at 55 by a new 90 then animates 55 to 90.
        final int from = progressBar.getProgress();
        animator = ValueAnimator.ofInt(from, newProgress);
        animator.setDuration(STEP_DURATION);
        animator.addUpdateListener(a -> {
            if (progressBar != null) progressBar.setProgress((Integer) a.getAnimatedValue());
        });
        if (newProgress >= 100) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }

    private void cancel() {
        if (animator != null) {
            // Listeners are removed before cancel because ValueAnimator.cancel also fires
            // onAnimationEnd, which for a finishing step would hide the bar that the next step is
            // about to animate.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    public void destroy() {
        cancel();
        progressBar = null;
    }
}
