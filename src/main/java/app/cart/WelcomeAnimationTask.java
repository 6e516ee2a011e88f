/*
 * Runnable that starts the welcome name animation: it schedules WelcomeNameRevealTask to make the
 * name image visible after 2500 ms, and queues an 800 ms BounceIn on that image with the same 2500
 * ms delay, so the image appears as the bounce begins.
 */
package app.cart;

import android.os.Handler;
import android.widget.ImageView;

import app.databinding.ViewIds;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ir.prinenor.shopmorrche.ui.WelcomeActivity;

public final class WelcomeAnimationTask implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeAnimationTask(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void run() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        new Handler().postDelayed(new WelcomeNameRevealTask(this), 2500);
        YoYo.with(Techniques.BounceIn).delay(2500).duration(800).playOn((ImageView) this.activity._$_findCachedViewById(ViewIds.welcome_name_imageView));
    }
}
