/*
 * Scroll listener that hides the products list floating action button while the list is scrolled
 * downward.
 */
package app.cart;

import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.prinenor.shopmorrche.ui.ProductsListActivity;

public final class ProductsListScrollListener extends RecyclerView.OnScrollListener {
    public final ProductsListActivity activity;

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // A positive dy is a downward scroll. Visibility 0 is View.VISIBLE, so hide() is skipped
        // when the button is already not visible.
        if (dy > 0 && ((ImageButton) (FloatingActionButton) activity.findCachedView(ViewIds.floatingActionButton)).getVisibility() == 0) {
            ((FloatingActionButton) activity.findCachedView(ViewIds.floatingActionButton)).hide();
        }
        else if (dy < 0) {
            final ImageButton floatingActionButton = (FloatingActionButton) activity.findCachedView(ViewIds.floatingActionButton);
            floatingActionButton.getVisibility();
        }
    }

    public ProductsListScrollListener(final ProductsListActivity activity) {
        super();
        this.activity = activity;
    }
}
