/*
 * Opens the product screen for a tapped product card. The product id travels in the intent as an
 * extra, under a key taken from a string resource. When an activity was supplied, the screen is
 * started through it with a slide-in transition. Otherwise it is started from the holder's context
 * with no custom transition.
 */
package app.product.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.data.model.ProductSummary;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.ProductActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements View.OnClickListener
{
    public final ProductSummary product;
    public final Activity activity;
    public final ProductViewHolder viewHolder;


    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(ProductViewHolder.getContext(viewHolder), ProductActivity.class);
        intent.putExtra(ProductViewHolder.getContext(viewHolder).getString(R.string.shared_id), product.id);

        // A null activity is allowed here. bind may receive null, and in that case only the
        // holder's context can start the screen.
        Activity activity = this.activity;
        if (activity != null) {
            if (activity == null) {
                Intrinsics.checkNotNullParameter(null, "activity");
                throw null;
            }

            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation);
        } else ProductViewHolder.getContext(viewHolder).startActivity(intent);
    }


    public ProductClickListener(ProductViewHolder viewHolder, ProductSummary productSummary, Activity activity) {
        this.viewHolder = viewHolder;
        product = productSummary;
        this.activity = activity;
    }
}
