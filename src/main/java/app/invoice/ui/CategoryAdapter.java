/*
 * Lists categories as rows with a title and an icon loaded by Ion, and reports taps to an optional
 * listener. Binding shows a placeholder, tags the image view with the bound item and starts the
 * load. CategoryImageCallback applies the bitmap only if that tag still matches, so a load for a
 * category the row no longer shows is ignored. Taps go through CategoryClickHandler, which reads
 * the listener field at the moment of the tap. Rows are inflated with the adapter's own context.
 */
package app.invoice.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.CategoryItem;
import ir.prinenor.shopmorrche.R;
import app.util.ViewHelper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<CategoryItem> items;
    /**
     * Null means taps are ignored; it may be set at any time, because the click handler reads it
     * on each tap.
     */
    public CategoryClickListener listener;

    /**
     * Implementers must also be Parcelable, since the interface extends it.
     */
    public interface CategoryClickListener extends Parcelable {
        void onCategoryClick(CategoryItem item);
    }

    public CategoryAdapter(Context context, ArrayList<CategoryItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they follow the slot and not the category.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated with the adapter's context rather than the parent's; the view type is
        // ignored because all rows share one layout.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_category, viewGroup, false);
        return new CategoryHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryHolder categoryHolder = (CategoryHolder) viewHolder;
        CategoryItem categoryItem = (CategoryItem) ViewHelper.getItem(categoryHolder, this.items, "itemsList[adapterPosition]");
        categoryHolder.titleView.setText(categoryItem.title);
        // The placeholder shows until the async icon load delivers a bitmap; the tag names the
        // category whose icon may replace it.
        categoryHolder.imageView.setImageResource(R.drawable.image_template);
        categoryHolder.imageView.setTag(categoryItem);
        // The request uses the context of the adapter that owns the holder, which is the same
        // context used for inflation.
        LoadBuilder<Builders.Any.B> load = Ion.with(categoryHolder.outer.getContext());
        Builders.Any.B requestBuilder = load.load(categoryItem.icon);
        requestBuilder.asBitmap().setCallback(new CategoryImageCallback<>(categoryHolder, categoryItem));
        // A new handler per bind ties the tap to the item bound now, so a recycled row reports its
        // current category.
        categoryHolder.layout.setOnClickListener(new CategoryClickHandler(categoryHolder, categoryItem));
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final LinearLayout layout;
        public final AutofitTextView titleView;
        // adapter that owns this holder
        public final CategoryAdapter outer = CategoryAdapter.this;

        public CategoryHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.categoryItem_title_textView);
            this.titleView = (AutofitTextView) findViewById;
            View findViewById2 = view.findViewById(R.id.categoryItem_roundedImageView);
            this.imageView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.categoryItem_layout);
            this.layout = (LinearLayout) findViewById3;
            Context context = CategoryAdapter.this.context;
            // The typeface is built from the adapter's context, and only the title receives it.
            Typeface typefaceOrFallback = ViewHelper.createTypefaceAfter(context,
                    R.string.font_regular,
                    ViewHelper.createTypeface(context, R.string.font_light,
                            context.getAssets(),
                            "Typeface.createFromAsset\u2026ing(R.string.font_light))"),
                    "Typeface.createFromAsset\u2026g(R.string.font_regular))");
            ViewHelper.createTypeface(context, R.string.font_bold,
                    context.getAssets(),
                    "Typeface.createFromAsset\u2026ring(R.string.font_bold))");
            this.titleView.setTypeface(typefaceOrFallback);
        }
    }
}
