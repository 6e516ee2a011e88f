/*
 * Shows a list of CategoryGroup brands in a RecyclerView, one row per list element, each with a
 * title and an icon loaded with Ion. Binding fills a row from its brand, shows the placeholder,
 * tags the image with the brand and hands the request to ImageLoadCallback, which uses the tag to
 * skip stale results. Each bind also attaches a BrandClickListener that reaches this adapter's
 * listener through the holder, so taps open a brand screen only once a listener is set.
 */
package app.invoice.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.CategoryGroup;
import app.util.ViewHelper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import ir.prinenor.shopmorrche.R;
import kotlin.jvm.internal.Intrinsics;
import me.grantland.widget.AutofitTextView;

import java.util.ArrayList;

public final class BrandListAdapter extends RecyclerView.Adapter {
    /**
     * Set from outside after construction; while it is null, row taps are ignored.
     */
    public ClickCallback listener;
    public final Context context;
    /**
     * The caller's list is stored as passed, so the caller's later changes to it show up here once
     * the adapter is notified.
     */
    public final ArrayList<CategoryGroup> brands;

    public BrandListAdapter(Context context, ArrayList<CategoryGroup> itemsList) {
        super();
        // Both arguments are required; a null one fails before any field is set.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (itemsList == null) {
            Intrinsics.checkNotNullParameter(null, "itemsList");
            throw null;
        }
        this.context = context;
        this.brands = itemsList;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder here.
        BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
        if (brandViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        // The brand is looked up through ViewHelper.getItem from the holder and its adapter's
        // brand list; the position argument is not used.
        CategoryGroup brandModel = (CategoryGroup) ViewHelper.getItem(brandViewHolder, brandViewHolder.adapter.brands, "itemsList[adapterPosition]");
        brandViewHolder.titleView.setText(brandModel.title);
        // The placeholder is set before the icon request, so a recycled row shows it until this
        // brand's bitmap arrives; the tag names the brand whose icon may replace it.
        brandViewHolder.imageView.setImageResource(R.drawable.image_template);
        brandViewHolder.imageView.setTag(brandModel);
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(brandViewHolder.adapter.getContext());
        String icon = brandModel.icon;
        Builders.Any.B requestBuilder = loadBuilder.load(icon);
        // The callback only replaces the placeholder when a bitmap arrives for the brand the row
        // still shows. A failed load leaves the placeholder showing.
        requestBuilder.asBitmap().setCallback(new ImageLoadCallback<>(brandViewHolder, brandModel));
        // A new listener is attached on each bind, replacing the one from the row's previous
        // brand.
        brandViewHolder.layoutView.setOnClickListener(new BrandClickListener(brandViewHolder, brandModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_category, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new BrandViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return this.brands.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    public interface ClickCallback {

    }

    /**
     * Caches the title, image and clickable layout views of one row and sets the title typeface
     * once, at creation, rather than on every bind.
     */
    public final class BrandViewHolder extends RecyclerView.ViewHolder {
        public final AutofitTextView titleView;
        public final ImageView imageView;
        public final LinearLayout layoutView;
        // Owning adapter, reachable from listeners created outside this class
        final BrandListAdapter adapter = BrandListAdapter.this;

        public BrandViewHolder(View view) {

            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            // Each lookup fails at once if the id is missing from item_category.
            View findViewById = view.findViewById(R.id.categoryItem_title_textView);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.c…egoryItem_title_textView)");
            this.titleView = (AutofitTextView) findViewById;
            View findViewById2 = view.findViewById(R.id.categoryItem_roundedImageView);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.c…oryItem_roundedImageView)");
            this.imageView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.categoryItem_layout);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.categoryItem_layout)");
            this.layoutView = (LinearLayout) findViewById3;

            Context context = BrandListAdapter.this.context;
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            // The title gets the typeface returned by createTypefaceAfter, built from the light
            // and regular font assets named in string resources.
            Typeface loadTypeface = ViewHelper.createTypefaceAfter(context, R.string.font_regular, ViewHelper.createTypeface(context, R.string.font_light, context.getAssets(), "Typeface.createFromAsset…ing(R.string.font_light))"), "Typeface.createFromAsset…g(R.string.font_regular))");
            ViewHelper.createTypeface(context, R.string.font_bold, context.getAssets(), "Typeface.createFromAsset…ring(R.string.font_bold))");
            this.titleView.setTypeface(loadTypeface);
        }

        /**
         * Static accessor through which ImageLoadCallback compares the image tag and sets the
         * bitmap.
         */
        public static final ImageView getImageView(BrandViewHolder holder) {
            return holder.imageView;
        }
    }

    public final Context getContext() {
        return this.context;
    }
}
