/*
 * Lists product summaries with the shared ProductViewHolder inflated from item_product. All row
 * drawing is left to the holder's bind method, which receives the activity and favourite listener
 * given to the adapter.
 */
package app.invoice.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ProductSummary;

import app.product.adapter.ProductViewHolder;

import app.product.listener.FavoriteChangedListener;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {
    public final Context context;
    public final Activity activity;
    public final ArrayList<ProductSummary> products;
    public FavoriteChangedListener callback;

    public ProductAdapter(Context context, Activity activity,
                          ArrayList<ProductSummary> products, FavoriteChangedListener callback) {
        super();
        this.context = context;
        this.activity = activity;
        this.products = products;
        this.callback = callback;
    }

    /**
     * One view type per position, so a holder is only recycled for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The callback field is public and mutable; setting it on every bind means rows bound
        // after a change pick up the new listener.
        holder.setFavoriteListener(callback);
        holder.bind(activity, products.get(position), false);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Positions double as item ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
