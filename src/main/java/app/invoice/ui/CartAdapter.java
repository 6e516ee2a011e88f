/*
 * Shows the cart's products as rows, each priced from the product's selected color. Binding fills
 * the title, the struck-through regular price, the unit price, the line total and the quantity. It
 * flags a row whose color is unavailable or whose order exceeds its rank, attaches quantity,
 * delete and cancel-remove listeners, and starts an Ion bitmap load after setting a placeholder.
 * Those listeners share one CartRepository and PriceFormatter made fresh for that bind.
 * CartItemHolder looks up its views once, applies one typeface to its text views and the picker,
 * and sizes the picker's controls.
 */
package app.invoice.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.actions.CartRepository;
import app.data.model.ProductSummary;
import app.navigation.PriceFormatter;
import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.view.CustomNumberPicker;
import app.util.ViewHelper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public final class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object passed to the constructor; the item count and every bind read it
     * directly, so changes made through that reference are seen by later counts and binds.
     */
    public final ArrayList<ProductSummary> products;

    public CartAdapter(ArrayList<ProductSummary> arrayList) {
        this.products = arrayList;
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, so an id names a slot rather than a product, and
        // whatever product moves into a slot takes over that slot's id.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        View inflate = ViewHelper.inflate(viewGroup, R.layout.item_cart_product, viewGroup, false);
        return new CartItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CartItemHolder cartItemHolder = (CartItemHolder) viewHolder;
        ProductSummary productSummary = (ProductSummary) ViewHelper.getItem(cartItemHolder, this.products, "products[adapterPosition]");
        Context context = cartItemHolder.context;
        // A new repository and formatter are built on every bind and handed only to this row's
        // listeners.
        CartRepository actionsRepository = new CartRepository(context);
        PriceFormatter priceFormatter = new PriceFormatter();
        cartItemHolder.titleView.setText(productSummary.title);
        TextView textView = cartItemHolder.regularPriceView;
        // strike through the regular price
        textView.setPaintFlags(textView.getPaintFlags() | 16);
        // The regular price appears only when the selected color's getSold() is above zero (0 is
        // View.VISIBLE, 8 is View.GONE); otherwise only the unit price shows.
        cartItemHolder.regularPriceView.setVisibility(productSummary.getSelectedColor().getSold() > 0 ? 0 : 8);
        TextView textView2 = cartItemHolder.regularPriceView;
        StringBuilder stringBuilder = new StringBuilder();
        // Regular price text is the color's total grouped by formatThousands, then a space, then
        // the priceUnit string; the unit price and line total below follow the same pattern.
        stringBuilder.append(priceFormatter.formatThousands(productSummary.getSelectedColor().total));
        stringBuilder.append(" ");
        stringBuilder.append(cartItemHolder.context.getString(R.string.priceUnit));
        textView2.setText(stringBuilder.toString());
        TextView textView3 = cartItemHolder.priceView;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(priceFormatter.formatThousands(productSummary.getSelectedColor().getRemaining()));
        stringBuilder2.append(" ");
        stringBuilder2.append(cartItemHolder.context.getString(R.string.priceUnit));
        textView3.setText(stringBuilder2.toString());
        TextView textView4 = cartItemHolder.totalPriceView;
        StringBuilder stringBuilder3 = new StringBuilder();
        // The line total is getRemaining() times order, with order widened to long before
        // multiplying; for example, remaining 12000 and order 3 give 36000 before formatting.
        stringBuilder3.append(priceFormatter.formatThousands(productSummary.getSelectedColor().getRemaining() * ((long) productSummary.getSelectedColor().order)));
        stringBuilder3.append(" ");
        stringBuilder3.append(cartItemHolder.context.getString(R.string.priceUnit));
        textView4.setText(stringBuilder3.toString());
        // The quantity is written only when the picker returns an edit text.
        EditText editText = cartItemHolder.numberPicker.getEditText();
        if (editText != null) {
            editText.setText(String.valueOf(productSummary.getSelectedColor().order));
        }
        // The quantity field gets the inventoryIsNotEnough error when the color is not available
        // or its order exceeds its rank; for example, order 5 with rank 3 shows the error.
        if (!productSummary.getSelectedColor().available || productSummary.getSelectedColor().order > productSummary.getSelectedColor().rank) {
            EditText editText2 = cartItemHolder.numberPicker.getEditText();
            if (editText2 != null) {
                editText2.setError(cartItemHolder.context.getString(R.string.inventoryIsNotEnough));
            }
        }
        cartItemHolder.numberPicker.setListener(new QuantityChangeListener(cartItemHolder, priceFormatter, actionsRepository, productSummary));
        // Setting click listeners on each bind replaces the previous ones, so a recycled row's
        // delete and cancel-remove act on the product and holder bound now.
        cartItemHolder.deleteImage.setOnClickListener(new SlideOutClickListener(cartItemHolder, actionsRepository, productSummary));
        cartItemHolder.cancelRemoveView.setOnClickListener(new PulseClickListener(cartItemHolder));
        // The placeholder is set before the async load so that a recycled row does not keep
        // showing the previous product's image while the new one loads.
        cartItemHolder.productImage.setImageResource(R.drawable.image_template);
        LoadBuilder<Builders.Any.B> load = Ion.with(cartItemHolder.context);
        String str = "";
        // The first entry of tags, if there is one, is cast to String and used as the address for
        // the image request.
        if (productSummary.tags.size() > 0) {
            Object obj = productSummary.tags.get(0);
            str = (String) obj;
        }
        Builders.Any.B requestBuilder = (Builders.Any.B) load;
        load.load(str);
        // The loaded bitmap is handed to ProductImageCallback together with this holder.
        requestBuilder.asBitmap().setCallback(new ProductImageCallback<>(cartItemHolder));
    }

    /**
     * Holds one cart row's views, looked up once per inflation, along with the row's context and
     * an itemId slot.
     */
    public final class CartItemHolder extends RecyclerView.ViewHolder {
        public final TextView cancelRemoveView;
        public final ConstraintLayout removedLayout;
        public final TextView removedTextView;
        public final TextView regularPriceView;
        public final ImageView productImage;
        /**
         * This is the only mutable field; it changes through setItemId.
         */
        public Long itemId;
        public final TextView priceView;
        public final Context context;
        public final ImageView deleteImage;
        public final CardView cardView;
        public final CustomNumberPicker numberPicker;
        public final TextView totalPriceTagView;
        public final TextView totalPriceView;
        public final AutofitTextView titleView;
        // enclosing adapter, reached by the row listeners
        public final CartAdapter adapter = CartAdapter.this;

        // Accessors the row listeners call on a holder.
        public static Long getItemId(CartItemHolder holder) { return holder.itemId; }
        public static void setItemId(CartItemHolder holder, Long itemId) { holder.itemId = itemId; }
        public static TextView getCancelRemoveView(CartItemHolder holder) { return holder.cancelRemoveView; }
        public static ConstraintLayout getRemovedLayout(CartItemHolder holder) { return holder.removedLayout; }
        public static CardView getCardView(CartItemHolder holder) { return holder.cardView; }
        public static Context getContext(CartItemHolder holder) { return holder.context; }
        public static CustomNumberPicker getNumberPicker(CartItemHolder holder) { return holder.numberPicker; }
        public static TextView getTotalPriceView(CartItemHolder holder) { return holder.totalPriceView; }

        public CartItemHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.cartProductItem_imageView);
            this.productImage = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.cartProductItem_delete_imageView);
            this.deleteImage = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.cartProductItem_title_textView);
            this.titleView = (AutofitTextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.cartProductItem_regularPrice_textView);
            this.regularPriceView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.cartProductItem_price_textView);
            this.priceView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.cartProductItem_totalPrice_textView);
            this.totalPriceView = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.cartProductItem_customNumberPicker);
            this.numberPicker = (CustomNumberPicker) findViewById7;
            View findViewById8 = view.findViewById(R.id.cartProductItem_totalPriceTag_textView);
            this.totalPriceTagView = (TextView) findViewById8;
            View findViewById9 = view.findViewById(R.id.cartProductItem_removed_layout);
            this.removedLayout = (ConstraintLayout) findViewById9;
            View findViewById10 = view.findViewById(R.id.cartProductItem_removed_textView);
            this.removedTextView = (TextView) findViewById10;
            View findViewById11 = view.findViewById(R.id.cartProductItem_cancelRemove_textView);
            this.cancelRemoveView = (TextView) findViewById11;
            View findViewById12 = view.findViewById(R.id.cartProductItem_cardView);
            this.cardView = (CardView) findViewById12;
            this.context = view.getContext();
            Context context2 = view.getContext();
            // typefaceOrFallback is built by ViewHelper.createTypefaceAfter from the regular font
            // and the light typeface, and is applied below to all seven text views and to the
            // picker.
            Typeface typefaceOrFallback = ViewHelper.createTypefaceAfter(context2,
                    R.string.font_regular,
                    ViewHelper.createTypeface(context2, R.string.font_light,
                            context2.getAssets(),
                            "Typeface.createFromAsset\u2026ing(R.string.font_light))"),
                    "Typeface.createFromAsset\u2026g(R.string.font_regular))");
            ViewHelper.createTypeface(context2, R.string.font_bold, context2.getAssets(),
                    "Typeface.createFromAsset\u2026ring(R.string.font_bold))");
            this.titleView.setTypeface(typefaceOrFallback);
            this.regularPriceView.setTypeface(typefaceOrFallback);
            this.priceView.setTypeface(typefaceOrFallback);
            this.totalPriceTagView.setTypeface(typefaceOrFallback);
            this.totalPriceView.setTypeface(typefaceOrFallback);
            this.removedTextView.setTypeface(typefaceOrFallback);
            this.cancelRemoveView.setTypeface(typefaceOrFallback);
            this.numberPicker.setTypeface(typefaceOrFallback);
            // The picker must expose its edit text and its add and minus image views; if any of
            // them is null, the constructor throws NullPointerException and the row cannot be
            // created.
            EditText editText = this.numberPicker.getEditText();
            if (editText != null) {
                ImageView addImageView = this.numberPicker.getAddImageView();
                if (addImageView != null) {
                    ImageView minusImageView = this.numberPicker.getMinusImageView();
                    if (minusImageView != null) {
                        // sizes in dp converted to pixels
                        float f = Resources.getSystem().getDisplayMetrics().density;
                        float f2 = Resources.getSystem().getDisplayMetrics().density;
                        float f3 = Resources.getSystem().getDisplayMetrics().density;
                        // With a density of 2.0 this gives 64 px buttons, a 104 px wide edit text,
                        // and an edit text height of 64 minus 8, that is 56 px, keeping the field
                        // 4 dp shorter than the buttons.
                        int i = (int) (f * 32.0f);
                        editText.getLayoutParams().width = (int) (f2 * 52.0f);
                        editText.getLayoutParams().height = i - ((int) (f3 * 4.0f));
                        addImageView.getLayoutParams().width = i;
                        addImageView.getLayoutParams().height = i;
                        minusImageView.getLayoutParams().width = i;
                        minusImageView.getLayoutParams().height = i;
                        // Returns once sizing is done; the throws below run only when a control is
                        // missing.
                        return;
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
    }
}
