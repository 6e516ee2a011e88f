/*
 * Opens the category screen when a category in the menu is tapped. It passes the menu item's full
 * category list along with the tapped category's id, and slides the new screen in from the right.
 */
package app.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import app.invoice.ui.CategoryAdapter;
import app.data.model.CategoryItem;
import app.data.model.MenuItem;
import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.CategoriesMenuActivity;
import ir.prinenor.shopmorrche.ui.CategoryActivity;

/**
 * Category view click listener
 */
public final class CategoryOpenListener implements
        CategoryAdapter.CategoryClickListener {
    public final CategoriesMenuActivity activity;
    public final MenuItem category;

    public CategoryOpenListener(CategoriesMenuActivity activity, MenuItem category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onCategoryClick(CategoryItem categoryModel) {
        Intent intent = new Intent(activity.getContext(), CategoryActivity.class);
        // The list comes from the menu item fixed at construction, while the id comes from the
        // tapped item, so the category screen receives both the siblings and the selection.
        intent.putExtra(activity.getContext().getString(R.string.shared_categories), category.categoryItems);
        intent.putExtra(activity.getString(R.string.shared_id), categoryModel.id);
        Activity activityRef = activity.getActivity();
        activityRef.startActivity(intent);
        activityRef.overridePendingTransition(R.anim.activity_enter_from_right,
                R.anim.activity_no_animation);
    }

    /**
     * Zero marks that the parcel holds no file descriptors.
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
