/*
 * Handles taps on categories in the fragment's list. A category whose count is zero is passed on
 * to the fragment's selected-category listener, while any other category opens the product list
 * filtered by that category's id.
 */
package app.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import app.invoice.ui.CategoryAdapter;
import app.data.model.CategoryItem;
import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.ProductsListActivity;

/**
 * Product category click listener handler
 */
public final class ProductCategoryClickListener implements
        CategoryAdapter.CategoryClickListener {
    public final CategoriesFragment owner;

    public ProductCategoryClickListener(CategoriesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCategoryClick(CategoryItem categoryModel) {
        // If no selected-category listener is set on the fragment, a tap on a zero-count category
        // does nothing.
        if (categoryModel.count == 0) {
            CategoryAdapter.CategoryClickListener categoryClickListener = owner.selectedCategory;
            if (categoryClickListener != null) {
                categoryClickListener.onCategoryClick(categoryModel);
            }
        } else {
            Intent intent = new Intent(owner.getContext(), ProductsListActivity.class);
            intent.putExtra(owner.getString(R.string.shared_type), owner.getString(R.string.shared_category));
            intent.putExtra(owner.getString(R.string.shared_id), categoryModel.id);
            // When the owner has no activity, nothing is started and the tap is dropped.
            Activity activity = owner.getActivity();
            if (activity != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_enter_from_right,
                        R.anim.activity_no_animation);
            }
        }
    }

    /**
     * Zero means the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // DO NOTHING
    }
}
