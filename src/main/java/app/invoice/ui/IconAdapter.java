/*
 * Feeds a RecyclerView of route icons. Each row inflates item_icon, starts an Ion bitmap load of
 * item.image whose result goes to IconImageCallback, and sends taps to OpenIntentListener. That
 * listener reaches the adapter's context and optional activity through the holder, whose adapter
 * field is the shared link between these separate classes and the list.
 */
package app.invoice.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Router;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

public final class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolder> {

    public Activity activity;
    public final Context context;
    public final ArrayList<Router.RouteItem> items;

    public IconAdapter(Context context, ArrayList<Router.RouteItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only recycles a
     * holder for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false);
        return new IconHolder(view);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        // Reads the item at the holder's current adapter position rather than the position
        // argument; both match during a normal bind.
        Router.RouteItem item = holder.adapter.items.get(holder.getAdapterPosition());
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(holder.adapter.context);
        Builders.Any.B request = loadBuilder.load(item.image);
        request.asBitmap().setCallback(new IconImageCallback<>(holder));
        holder.icon.setOnClickListener(new OpenIntentListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids are positions, so an item's id changes when items before it shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public final class IconHolder extends RecyclerView.ViewHolder {
        // owning adapter, read by the listeners of this package
        public final IconAdapter adapter = IconAdapter.this;
        public final ImageView icon;

        public IconHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iconItem_imageview);
        }
    }

}
