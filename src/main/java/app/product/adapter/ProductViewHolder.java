/*
 * Fills a recycled product card from a ProductSummary. The constructor looks up the views and
 * applies fonts once. Each bind call sets the title, rating, heart, prices and placeholder image.
 * It then starts an Ion bitmap load and attaches new click listeners that capture this product.
 * FavoriteClickListener, ProductClickListener and ProductImageCallback reach back into the holder
 * through the static accessors, so they read its views and favoriteListener at the moment they
 * run.
 */
package app.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import app.data.model.ProductSummary;
import app.navigation.PriceFormatter;
import app.product.listener.FavoriteChangedListener;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProductViewHolder extends RecyclerView.ViewHolder
{
    public final Button ratingButton;
    public final Context context;
    public final TextView regularPriceView;
    public final ImageView heartImage;
    public final RoundedImageView productImage;
    /**
     * This is the only mutable field, set through setFavoriteListener. FavoriteClickListener reads
     * it on each tap, so a listener set after bind still receives later taps. While it is null,
     * taps change only the icon.
     */
    public FavoriteChangedListener favoriteListener;
    public final TextView titleView;
    public final LinearLayout productLayout;
    public final TextView priceView;

    /**
     * activity may be null, and ProductClickListener then starts the screen from the holder's
     * context. A null productData throws before any view is touched.
     */
    public final void bind(Activity activity, ProductSummary productData, boolean isShadowLayout) {
        if (productData == null) {
            Intrinsics.checkNotNullParameter(null, "productData");
            throw null;
        }
        
        titleView.setText(productData.title);
        
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG. OR-ing it in keeps any other paint flags, and binding
        // again does not toggle the strike-through off.
        regularPriceView.setPaintFlags(regularPriceView.getPaintFlags() | 16);
        
        // 0 and 8 are View.VISIBLE and View.GONE. An average of 0 hides the button and frees its
        // space, while 4.5 shows the button with the text "4.5".
        ratingButton.setVisibility(productData.getAverageRating() > (float) 0 ? 0 : 8);
        ratingButton.setText(String.valueOf(productData.getAverageRating()));

        Context context = this.context;
        // The heart is set on every bind, so a reused holder does not keep the previous product's
        // icon.
        heartImage.setImageResource(productData.isFavorite(context) ? R.drawable.ic_heart_filled : R.drawable.ic_heart);

        ProductSummary.ColorOption colorOption = productData.findAvailableColor();

        Long priceBase = colorOption != null ? colorOption.total : null;
        ProductSummary.ColorOption mainColor = productData.findAvailableColor();
        Long priceDiscount = mainColor != null ? mainColor.getRemaining() : null;

        // 4 is View.INVISIBLE, so the struck-out price keeps its space. It is hidden when total
        // equals remaining, including when there is no available color and both are null. With
        // total 1000 and remaining 800, both prices are shown.
        regularPriceView.setVisibility(Intrinsics.areEqual(priceBase, priceDiscount) ? 4 : 0);

        PriceFormatter formater = new PriceFormatter();
        ProductSummary.ColorOption regularColor = productData.findAvailableColor();
        // With no available color, both price views format 0.
        regularPriceView.setText(formater.formatPrice(context, regularColor != null ? regularColor.total : 0L));
        PriceFormatter priceFormatter = new PriceFormatter();
        ProductSummary.ColorOption priceColor = productData.findAvailableColor();
        priceView.setText(priceFormatter.formatPrice(context, priceColor != null ? priceColor.getRemaining() : 0L));


        // Shadow cards get a fixed width of the screen width divided by 1.8. On a 1080 px wide
        // screen that is 600 px. requestLayout makes the changed params take effect.
        if (isShadowLayout) {
            ViewGroup.LayoutParams p = productLayout.getLayoutParams();
            Resources res = context.getResources();
            p.width = (int) ((float)res.getDisplayMetrics().widthPixels / 1.8f);
            productLayout.requestLayout();

        }


        // The placeholder is set before loading so a reused holder does not show the previous
        // product's picture. With no tags it stays. The image view's tag names the product whose
        // picture may replace it.
        productImage.setImageResource(R.drawable.image_template);
        productImage.setTag(productData);
        if (productData.tags.size() > 0) {
            LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(context);
            String imageUrl = productData.tags.get(0);
            Builders.Any.B requestBuilder = loadBuilder.load(imageUrl);
            // ProductImageCallback compares the view's tag with productData by identity. A load
            // that finishes after the holder has been bound to another product therefore changes
            // nothing.
            requestBuilder.asBitmap().setCallback(new ProductImageCallback<>(this, productData));
        }

        // New listeners are created on each bind and replace the earlier ones, so a tap always
        // acts on the product bound last.
        heartImage.setOnClickListener(new FavoriteClickListener(this, productData));

        productLayout.setOnClickListener(new ProductClickListener(this, productData, activity));
    }


    /**
     * Bit 4 of the mask forces isShadowLayout to false; any other value keeps z. For example, i =
     * 4 binds as a normal card whatever z is, and i = 0 passes z through.
     */
    public static void bind(app.product.adapter.ProductViewHolder productViewHolder, Activity activity, ProductSummary productSummary, boolean z, int i) {
        if ((i & 4) != 0) {
            z = false;
        }
        productViewHolder.bind(activity, productSummary, z);
    }

    /**
     * The three static accessors are the way the listener and callback classes reach this holder's
     * context and image views.
     */
    public static final Context getContext(ProductViewHolder viewHolder) {
        return viewHolder.context;
    }

    public static final ImageView getHeartImage(ProductViewHolder viewHolder) {
        return viewHolder.heartImage;
    }

    public static final RoundedImageView getProductImage(ProductViewHolder viewHolder) {
        return viewHolder.productImage;
    }

    public final void setFavoriteListener(FavoriteChangedListener favoriteChangedListener) {
        this.favoriteListener = favoriteChangedListener;
    }


    /**
     * A null view throws. Each findViewById result is cast to the type the item layout must
     * provide, so a missing id or a different widget type fails here. Both typefaces are loaded
     * from asset paths held in string resources, on every construction. The title uses the bold
     * font, and the prices and rating use the regular one.
     */
    public ProductViewHolder(View view)
    {
        super(view);

        Typeface typefaceRegular;
        View v;

        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        v = view.findViewById(R.id.productItem_imageView);
        productImage = (RoundedImageView) v;

        v = view.findViewById(R.id.productItem_title_textView);
        titleView = (TextView) v;

        v = view.findViewById(R.id.productItem_layout);
        productLayout = (LinearLayout) v;

        v = view.findViewById(R.id.productItem_regularPrice_textView);
        regularPriceView = (TextView) v;

        v = view.findViewById(R.id.productItem_price_textView);
        priceView = (TextView) v;

        v = view.findViewById(R.id.productItem_heart_imageView);
        heartImage = (ImageView) v;

        v = view.findViewById(R.id.productItem_rating_button);
        ratingButton = (Button) v;

        context = view.getContext();

        Context context = this.context;

        String fontRegular = context.getString(R.string.font_regular);
        typefaceRegular = Typeface.createFromAsset(context.getAssets(), fontRegular);

        String fontBold = context.getString(R.string.font_bold);
        Typeface typefaceBold = Typeface.createFromAsset(context.getAssets(), fontBold);

        titleView.setTypeface(typefaceBold);
        regularPriceView.setTypeface(typefaceRegular);
        priceView.setTypeface(typefaceRegular);
        ratingButton.setTypeface(typefaceRegular);
    }
}
