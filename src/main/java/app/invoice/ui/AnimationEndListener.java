/*
 * Starts the removal countdown once the removed layout's fade-in ends. One second after the end, a
 * ResetTimerRunnable for the same owner runs. Start, repeat and cancel do nothing.
 */
package app.invoice.ui;

import android.animation.Animator;
import android.os.Handler;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final SlideOutClickListener owner;

    public void onAnimationCancel(Animator animation) {

    }

    public void onAnimationRepeat(Animator animation) {

    }

    public void onAnimationStart(Animator animation) {

    }

    public AnimationEndListener(SlideOutClickListener owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animator animation) {
        new Handler().postDelayed(new ResetTimerRunnable(this), 1000);
    }
}
