/*
 * Shows the splash layout, animates it, and then leaves for the main screen. On Lollipop and
 * later, WelcomeLogoAnimationRunner gets the logo's drawable after half a second; older versions
 * run WelcomeAnimationTask at once. Either branch posts a WelcomeRunnable, given 0 or 1 by branch,
 * for 3.5 seconds in. navigateToMain starts MainActivity and finishes this activity, so Back does
 * not return to the splash.
 */
package ir.prinenor.shopmorrche.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cart.LocaleBaseActivity;
import app.cart.WelcomeAnimationTask;
import app.cart.WelcomeLogoAnimationRunner;
import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.R;


import java.util.HashMap;

/**
 * Launcher splash: animates the logo and the name, then hands on to {@link MainActivity}.
 */
public final class WelcomeActivity extends LocaleBaseActivity {
    public HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // A no-argument Handler uses this thread's looper, so the posted runnables run on the main
        // thread.
        Handler handler = new Handler();
        // The logo is the first child beside the name image; its drawable is an animation list.
        ImageView logo = (ImageView) ((ViewGroup) _$_findCachedViewById(ViewIds.welcome_name_imageView).getParent()).getChildAt(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            handler.postDelayed(new WelcomeLogoAnimationRunner(this, logo.getDrawable()), 500);
            handler.postDelayed(new WelcomeRunnable(0, this), 3500);
        } else {
            new WelcomeAnimationTask(this).run();
            handler.postDelayed(new WelcomeRunnable(1, this), 3500);
        }
    }

    public static void navigateToMain(WelcomeActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Finds each id once and keeps it. A miss stores null, which the next call treats as absent
     * and looks up again.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
