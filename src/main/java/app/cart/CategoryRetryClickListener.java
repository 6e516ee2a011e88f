/*
 * Forwards every tap to CategoryActivity.retry with the activity given at construction; which view
 * was tapped does not matter.
 */
package app.cart;

import android.view.View;

import ir.prinenor.shopmorrche.ui.CategoryActivity;

/**
 * Click listener of the category screen
 */
public final class CategoryRetryClickListener implements View.OnClickListener {
    public final CategoryActivity activity;

    public CategoryRetryClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The click only calls retry on the category screen.
        CategoryActivity.retry(activity);
    }
}
