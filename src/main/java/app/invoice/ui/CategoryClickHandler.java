/*
 * Forwards a tap on a category row to the owning adapter's listener, reading that field at click
 * time so a listener set after binding still receives the tap; when no listener is set, the tap
 * does nothing.
 */
package app.invoice.ui;

import android.view.View;

import app.data.model.CategoryItem;

public final class CategoryClickHandler implements View.OnClickListener {
    public final CategoryAdapter.CategoryHolder holder;
    public final CategoryItem item;

    @Override
    public final void onClick(View view) {
        CategoryAdapter.CategoryClickListener categoryClickListener = this.holder.outer.listener;
        if (categoryClickListener != null) {
            categoryClickListener.onCategoryClick(this.item);
        }
    }

    public CategoryClickHandler(CategoryAdapter.CategoryHolder categoryHolder, CategoryItem categoryItem) {
        this.holder = categoryHolder;
        this.item = categoryItem;
    }
}
