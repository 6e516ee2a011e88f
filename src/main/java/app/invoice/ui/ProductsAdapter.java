/*
 * Shows the products of one Router entry as item_product rows in a RecyclerView, reusing
 * ProductViewHolder from the product package. Each bind hands the holder the current favorite
 * listener and the Activity, then the product at that position. callback is read at bind time, so
 * a value set later reaches only rows bound after that.
 */
package app.invoice.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.prinenor.shopmorrche.R;

import app.data.model.ProductSummary;
import app.data.model.Router;
import app.product.adapter.ProductViewHolder;
import app.product.listener.FavoriteChangedListener;
import kotlin.jvm.internal.Intrinsics;

public final class ProductsAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final Activity activity;
	public final Router productsItem;
	public FavoriteChangedListener callback;
	/**
	 * context and productsListItem must be non-null; activity is not checked and may be null.
	 */
	public ProductsAdapter(Context context, Activity activity, Router productsListItem) {
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");			throw null;
		}		if (productsListItem == null) {
			Intrinsics.checkNotNullParameter(null, "productsListItem");			throw null;
		}
		this.context = context;
		this.activity = activity;
		this.productsItem = productsListItem;
	}

	@Override
	public int getItemCount() {
		// Count and items both read productsItem.products live, so the list must not change
		// without a notify call.
		return this.productsItem.products.size();
	}

	@Override
	public long getItemId(int n) {
		return n;
	}

	@Override
	public int getItemViewType(int n) {
		// Position is used as view type, so holders are never shared between positions.
		return n;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
		ProductViewHolder holder = (ProductViewHolder) viewHolder;
		if (holder == null) {
			Intrinsics.checkNotNullParameter(null, "holder");			throw null;
		}		holder.setFavoriteListener(callback);
		Activity activity = this.activity;
		Object object = this.productsItem.products.get(n);
		Intrinsics.checkExpressionValueIsNotNull(object, "productsListItem.productsList[position]");
		// Unlike the coupon and contact adapters, the item here comes straight from the position
		// argument n.
		holder.bind(activity, (ProductSummary) object, true);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
		if (viewGroup == null) {
			Intrinsics.checkNotNullParameter(null, "parent");			throw null;
		}
		// Inflates with the adapter's own context rather than the parent's.
		View view = LayoutInflater.from(this.context).inflate(R.layout.item_product, viewGroup, false);
		Intrinsics.checkExpressionValueIsNotNull((Object)view, "view");
		return new ProductViewHolder(view);
	}
}
