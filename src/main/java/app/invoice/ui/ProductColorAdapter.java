/*
 * Binds one ColorHolder per ColorOption: the swatch is tinted with the option's colorCode, and the
 * border is shown for options whose selected flag is set. A tap only reports the option to the
 * listener and then rebinds every row, so the border moves only if the listener has updated the
 * selected flags by then.
 */
package app.invoice.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ProductSummary;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

/**
 * The colours of a product as a row of swatches; the selected one has a border. A tap hands the
 * colour to the listener (the product screen selects it) and redraws the row.
 */
public final class ProductColorAdapter extends RecyclerView.Adapter<ProductColorAdapter.ColorHolder> {
    public interface OnColorSelectedListener {
        void onColorSelected(ProductSummary.ColorOption colorOption);
    }

    public final ArrayList<ProductSummary.ColorOption> colors;
    /**
     * Optional and public; while it is null, taps still redraw the rows but report nothing.
     */
    public OnColorSelectedListener listener;

    public ProductColorAdapter(ArrayList<ProductSummary.ColorOption> colors) {
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        ProductSummary.ColorOption color = colors.get(position);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for an unparseable code, failing the bind.
        holder.colorView.setColorFilter(Color.parseColor(color.colorCode));
        // INVISIBLE rather than GONE keeps each swatch the same size whether it is selected or
        // not.
        holder.borderView.setVisibility(color.selected ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener on each bind pairs the click with the option now at this position, even
        // for recycled holders.
        holder.itemView.setOnClickListener(new ColorClickListener(this, color));
    }

    public static final class ColorClickListener implements View.OnClickListener {
        public final ProductColorAdapter adapter;
        public final ProductSummary.ColorOption color;

        public ColorClickListener(ProductColorAdapter adapter, ProductSummary.ColorOption color) {
            this.adapter = adapter;
            this.color = color;
        }

        @Override
        public void onClick(View view) {
            if (adapter.listener != null) {
                adapter.listener.onColorSelected(color);
            }
            // Rebinds all rows, since the listener may have changed any option's selected flag.
            adapter.notifyDataSetChanged();
        }
    }

    public final class ColorHolder extends RecyclerView.ViewHolder {
        public final ImageView colorView;
        public final ImageView borderView;

        public ColorHolder(View view) {
            super(view);
            colorView = (ImageView) view.findViewById(R.id.productColorItem_imageView);
            borderView = (ImageView) view.findViewById(R.id.productColorItem_border_imageView);
        }
    }
}
