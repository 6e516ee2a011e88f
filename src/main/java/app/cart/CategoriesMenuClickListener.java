package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.CategoriesMenuActivity;

/**
 * Click listener that calls retry on the categories menu screen
 */
public final class CategoriesMenuClickListener implements View.OnClickListener {
    public final CategoriesMenuActivity activity;

    public CategoriesMenuClickListener(CategoriesMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // There is no guard here, so every click, including repeated ones, calls retry again.
        CategoriesMenuActivity.retry(activity);
    }
}
