/*
 * Opens the product list for one brand when its row is tapped. The holder's adapter supplies the
 * click callback, which must be an AdapterCallback. Its owner fragment provides the context, the
 * string resources used as extra keys and values, the main category and the activity that starts
 * the screen.
 */
package app.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.data.model.CategoryGroup;
import app.cart.AdapterCallback;
import app.cart.BrandsFragment;
import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.ProductsListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BrandClickListener implements View.OnClickListener {
    public final BrandListAdapter.BrandViewHolder holder;
    public final CategoryGroup brand;

    @Override
    public final void onClick(View view) {
        BrandListAdapter.ClickCallback clickCallback = holder.adapter.listener;

        // If no callback is set on the adapter, the tap does nothing.
        if (clickCallback != null) {
            CategoryGroup brandModel = brand;
            // A null brand fails here, before any intent is built.
            if (brandModel == null) {
                Intrinsics.checkNotNullParameter(null, "brandModel");
                throw null;
            }
            Intent shopIntent = new Intent(((AdapterCallback) clickCallback).owner.getContext(), ProductsListActivity.class);
            shopIntent.putExtra(((AdapterCallback) clickCallback).owner.getString(R.string.shared_type), ((AdapterCallback) clickCallback).owner.getString(R.string.shared_brand));
            shopIntent.putExtra(((AdapterCallback) clickCallback).owner.getString(R.string.shared_id), brandModel.id);
            shopIntent.putExtra(((AdapterCallback) clickCallback).owner.getString(R.string.shared_main_category), BrandsFragment.getMainCategory(((AdapterCallback) clickCallback).owner));
            Activity activity = ((AdapterCallback) clickCallback).owner.getActivity();
            // A fragment with no activity starts nothing. Otherwise the new screen enters with the
            // enter-from-right animation.
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                activity.startActivity(shopIntent);
                activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation);
            }
        }
    }

    public BrandClickListener(BrandListAdapter.BrandViewHolder holder, CategoryGroup brand) {
        this.holder = holder;
        this.brand = brand;
    }
}
