/*
 * Runnable, scheduled by WelcomeAnimationTask, that makes the welcome activity's name image
 * visible. It reaches the activity through the task that created it, and the Intrinsics check
 * throws if the image view is not found in the layout.
 */
package app.cart;

import android.view.View;
import android.widget.ImageView;

import app.databinding.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeNameRevealTask implements Runnable {
    public final WelcomeAnimationTask animationTask;

    public WelcomeNameRevealTask(WelcomeAnimationTask welcomeAnimationTask) {
        this.animationTask = welcomeAnimationTask;
    }

    @Override
    public final void run() {
        ImageView imageView = (ImageView) this.animationTask.activity._$_findCachedViewById(ViewIds.welcome_name_imageView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "welcome_name_imageView");
        imageView.setVisibility(View.VISIBLE);
    }
}
