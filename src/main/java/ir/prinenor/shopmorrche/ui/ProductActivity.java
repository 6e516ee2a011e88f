/*
 * Runs one product's details screen. On creation it reads a product id from the launching intent,
 * shows a spinner and asks ProductApi for the details, passing the activity itself as the
 * ProductDataCallback. When a summary arrives, onProductLoaded replaces productModel and binds the
 * title, ratings, images, similar products, comments, colour options and a two-column feature
 * table, then reveals the content. The error path swaps the spinner for a retry view instead.
 * Comment paging, colour selection and tab switching all read the shared productModel, so they
 * only make sense after a product has loaded; every view lookup goes through a per-activity
 * id-to-view cache.
 */
package ir.prinenor.shopmorrche.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import app.content.fetch.ProductApi;
import app.navigation.PriceFormatter;
import app.product.listener.ProductDataCallback;
import app.data.model.AlarmSchedule;
import app.data.model.Campaign;
import app.data.model.TimeOfDay;
import app.data.model.ProductSummary;
import app.data.model.Review;
import app.data.model.Router;
import app.data.actions.CartRepository;
import app.cart.AddToCartClickListener;
import app.cart.BaseActivity;
import app.cart.ProductActivityListener;
import app.cart.ProductCartClickListener;
import app.cart.ReviewLayoutRunnable;
import app.invoice.ui.CommentAdapter;
import app.invoice.ui.ProductColorAdapter;
import app.ui.Typefaces;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.wang.avi.AVLoadingIndicatorView;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import io.realm.RealmQuery;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;
import ir.prinenor.shopmorrche.view.CustomNumberPicker;
import ir.prinenor.shopmorrche.view.CustomProductImagesGallery;
import ir.prinenor.shopmorrche.view.CustomProductsList;
import ir.prinenor.shopmorrche.view.CustomRatingDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.sufficientlysecure.htmltextview.HtmlTextView;


public final class ProductActivity extends BaseActivity implements ProductDataCallback {
    /**
     * Lazily created map behind _$_findCachedViewById; it also stores null for ids that
     * findViewById could not resolve, so those ids are never searched again.
     */
    public HashMap _$_findViewCache;
    /**
     * Placeholder model used until onProductLoaded replaces the whole object; onCreate writes only
     * its id, which loadProduct sends to ProductApi.
     */
    public ProductSummary productModel = new ProductSummary(0, null, 3);
    /**
     * The model's images list holds Review objects, and this adapter is first built over the
     * placeholder's list, so onProductLoaded must rebuild it after productModel points at a new
     * summary.
     */
    public CommentAdapter commentsAdapter = new CommentAdapter(productModel.images);

    // Requests the comments that follow the last one already loaded
    public static final void loadMoreComments(ProductActivity activity) {
        // Paging uses the last loaded review's id as the cursor, so an empty list is skipped;
        // otherwise get(size - 1) would ask for index -1 and throw.
        if (!(activity.productModel.images.size() == 0)) {
            TextView textView = (TextView) activity._$_findCachedViewById(ViewIds.productDetails_moreComments_textView);
            // INVISIBLE (4) hides the link but keeps its space, so the spinner shown in its place
            // does not shift the surrounding layout.
            textView.setVisibility(4);
            AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) activity._$_findCachedViewById(ViewIds.productDetails_moreComments_progressBar);
            aVLoadingIndicatorView.setVisibility(0);
            ProductApi productApi = new ProductApi(activity.getContext(), activity);
            ProductSummary productModel = activity.productModel;
            int productId = productModel.id;
            ArrayList<Review> comments = productModel.images;
            // The flag is passed to ProductApi as is; results come back through this activity's
            // callbacks, where onReviewsLoaded appends the next batch.
            productApi.requestProductComments(productId, comments.get(comments.size() - 1).getReviewId(), true);
        }
    }

    @Override
    public void onEmailChanged(String str) {
        // Shows the message as an error toast only when one is given, then restores the
        // more-comments link in place of its spinner so the request can be tried again.
        if (str != null) {
            es.dmoral.toasty.Toasty.error(getContext(), str).show();
        }
        showMoreCommentsButton();
    }

    @Override
    public void onTokenReceived(String str) {
        // Whole-screen error path: content and spinner become GONE (8) and the retry view VISIBLE
        // (0), with its button wired to ProductCartClickListener.
        if (str != null) {
            es.dmoral.toasty.Toasty.error(getContext(), str).show();
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_layout);
        constraintLayout.setVisibility(8);
        AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) _$_findCachedViewById(ViewIds.productDetails_progressBar);
        aVLoadingIndicatorView.setVisibility(8);
        MyRetryView myRetryView = (MyRetryView) _$_findCachedViewById(ViewIds.productDetails_myRetryView);
        myRetryView.setVisibility(0);
        Button button = ((MyRetryView) _$_findCachedViewById(ViewIds.productDetails_myRetryView)).getButton();
        // When getButton returns null the retry view still shows, but with no click handler.
        if (button != null) {
            button.setOnClickListener(new ProductCartClickListener(this));
        }
    }

    @Override
    public void onCodeReceived(String str) {
    }

    @Override
    public void onOrderStatus(String str) {
    }

    @SuppressLint({"SetTextI18n"})
    public final void applyColorOption(ProductSummary.ColorOption colorOption) {
        this.productModel.selectColor(colorOption.id);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.productDetails_colorName_textView);
        textView.setText(getString(R.string.color_2) + " " + colorOption.colorName);
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.productDetails_regularPrice_textView);
        // The regular price always shows the option's total; the lines below decide whether it
        // stays visible.
        textView2.setText(new PriceFormatter().formatThousands(colorOption.total) + " " + getString(R.string.priceUnit));
        // Preselect the quantity of this product and color that is already in the cart
        Context context = getContext();
        // Realm is initialised and given a default configuration on every call before an instance
        // is opened; deleteRealmIfMigrationNeeded makes Realm drop stored data instead of failing
        // when the schema changed.
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(builder.build());
        Realm realm = Realm.getDefaultInstance();
        int productId = this.productModel.id;
        ProductSummary.ColorOption selectedColor = this.productModel.getSelectedColor();
        // With no selected colour the query looks for colour id 0.
        int colorId = selectedColor != null ? selectedColor.id : 0;
        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, TimeOfDay.class);
        query.equalTo("productId", Integer.valueOf(productId));
        query.and();
        query.equalTo("colorId", Integer.valueOf(colorId));
        // A stored row counts as this item only when both product id and colour id match;
        // findFirst returns null when none does.
        TimeOfDay cartItem = (TimeOfDay) query.findFirst();
        int availableProductQuantityInTheCart;
        if (cartItem != null) {
            availableProductQuantityInTheCart = cartItem.getCount();
        } else {
            availableProductQuantityInTheCart = 0;
        }
        // The count is copied into a local int before close, because Realm objects cannot be read
        // once their instance is closed.
        realm.close();
        EditText editText = ((CustomNumberPicker) _$_findCachedViewById(ViewIds.productDetails_customNumberPicker)).getEditText();
        if (editText != null) {
            // Quantity default: with 3 already in the cart the picker shows "3"; with no row or a
            // count of 0 it shows "1".
            editText.setText(availableProductQuantityInTheCart > 0 ? String.valueOf(availableProductQuantityInTheCart) : String.valueOf(1));
        }
        // An available option shows getRemaining as the payable price and enables add-to-cart; an
        // unavailable one shows the not-available text and disables the button.
        if (colorOption.available) {
            TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.productDetails_price_textView);
            textView3.setText(new PriceFormatter().formatThousands(colorOption.getRemaining()) + " " + getString(R.string.priceUnit));
            Button button = (Button) _$_findCachedViewById(ViewIds.productDetails_addToCart_button);
            button.setEnabled(true);
        } else {
            TextView textView4 = (TextView) _$_findCachedViewById(ViewIds.productDetails_price_textView);
            textView4.setText(getString(R.string.notAvailable));
            Button button2 = (Button) _$_findCachedViewById(ViewIds.productDetails_addToCart_button);
            button2.setEnabled(false);
        }
        // The struck-through regular price and the discount badge are hidden when the option is
        // unavailable or when total equals getRemaining (no reduction); the early return keeps
        // them hidden.
        if (!colorOption.available || colorOption.total == colorOption.getRemaining()) {
            TextView textView5 = (TextView) _$_findCachedViewById(ViewIds.productDetails_regularPrice_textView);
            textView5.setVisibility(8);
            TextView textView6 = (TextView) _$_findCachedViewById(ViewIds.productDetails_discountPercent_textView);
            textView6.setVisibility(8);
            return;
        }
        TextView textView7 = (TextView) _$_findCachedViewById(ViewIds.productDetails_regularPrice_textView);
        textView7.setVisibility(0);
        TextView textView8 = (TextView) _$_findCachedViewById(ViewIds.productDetails_discountPercent_textView);
        textView8.setVisibility(0);
        TextView textView9 = (TextView) _$_findCachedViewById(ViewIds.productDetails_discountPercent_textView);
        // The int cast truncates rather than rounds, so 33.8 is shown as "33%".
        textView9.setText(((int) colorOption.getSoldPercent()) + "%");
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The product id extra is keyed by a string resource, and a missing extra leaves the id at
        // 0, which is still sent to the API.
        super.onCreate(bundle);
        View _$_findCachedViewById = _$_findCachedViewById(ViewIds.product_include);
        // The included product layout is made VISIBLE before any of its child views are looked up
        // and bound.
        _$_findCachedViewById.setVisibility(0);
        this.productModel.id = getIntent().getIntExtra(getString(R.string.shared_id), 0);
        setFonts();
        loadProduct();
    }

    /**
     * Resets the screen to its loading state (content hidden, spinner shown, retry hidden) before
     * requesting details; reloadProduct runs the same path.
     */
    public final void loadProduct() {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_layout);
        constraintLayout.setVisibility(8);
        AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) _$_findCachedViewById(ViewIds.productDetails_progressBar);
        aVLoadingIndicatorView.setVisibility(0);
        MyRetryView myRetryView = (MyRetryView) _$_findCachedViewById(ViewIds.productDetails_myRetryView);
        myRetryView.setVisibility(8);
        new ProductApi(getContext(), this).requestProductDetails(this.productModel.id, true);
    }

    public final void setTabStyle(AutofitTextView autofitTextView, boolean z) {
        // The selected tab gets the selected background with white text; the others get the
        // not-selected background with green text.
        if (z) {
            autofitTextView.setBackgroundResource(R.drawable.product_details_green_button_selected);
            autofitTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            return;
        }
        autofitTextView.setBackgroundResource(R.drawable.product_details_green_button_not_selected);
        autofitTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_green));
    }

    /**
     * Called after both a successful and a failed comment request, so the link is always restored
     * in place of its spinner.
     */
    public final void showMoreCommentsButton() {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.productDetails_moreComments_textView);
        textView.setVisibility(0);
        AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) _$_findCachedViewById(ViewIds.productDetails_moreComments_progressBar);
        aVLoadingIndicatorView.setVisibility(8);
    }

    @Override
    public void onReviewsLoaded(ArrayList<Review> arrayList) {
        // Appends to productModel.images, which is the same list onProductLoaded gave the adapter,
        // so notifyDataSetChanged redraws the whole list including the new rows.
        this.productModel.images.addAll(arrayList);
        this.commentsAdapter.notifyDataSetChanged();
        showMoreCommentsButton();
        // An empty batch means there is nothing more to page, so the link is set GONE after
        // showMoreCommentsButton made it visible; that order matters.
        if (arrayList.size() == 0) {
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.productDetails_moreComments_textView);
            textView.setVisibility(8);
        }
    }

    @Override
    public void onPhoneChanged(String str) {
    }

    @Override
    public void onAddressChanged(String str) {
    }

    @Override
    public void onProductLoaded(ProductSummary productSummary) {
        // Replaces the whole model, so every later read in this activity, including the static
        // getProductModel, sees the loaded summary.
        this.productModel = productSummary;
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.productDetails_title_textView);
        textView.setText(this.productModel.title);
        CustomRatingDetails customRatingDetails = (CustomRatingDetails) _$_findCachedViewById(ViewIds.productDetails_customRatingDetails);
        int[] iArr = this.productModel.ratingCounts;
        // ratingCounts must be present; a null array stops binding with a NullPointerException
        // before any rating view is filled.
        if (iArr == null) {
            throw new NullPointerException();
        }
        customRatingDetails.setRatingDetails(iArr);
        float averageRating = this.productModel.getAverageRating();
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.productDetails_ratingAverage_textView);
        // Truncates the average to two decimals: 4.267 becomes 426 after the cast, and 426 / 100
        // gives "4.26".
        textView2.setText(String.valueOf(((float) ((int) (averageRating * ((float) 100)))) / 100.0f));
        RatingBar ratingBar = (RatingBar) _$_findCachedViewById(ViewIds.productDetails_totalRating_ratingBar);
        ratingBar.setRating(averageRating);
        TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.productDetails_regularPrice_textView);
        TextView textView4 = (TextView) _$_findCachedViewById(ViewIds.productDetails_regularPrice_textView);
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG; ORing it into the existing flags strikes through the
        // regular price without clearing other paint flags.
        textView3.setPaintFlags(textView4.getPaintFlags() | 16);
        TextView textView5 = (TextView) _$_findCachedViewById(ViewIds.productDetails_description_textView);
        textView5.setText(this.productModel.subtitle);
        ((CustomProductImagesGallery) _$_findCachedViewById(ViewIds.productImagesView_customProductImagesGalley)).setImages(this.productModel.tags);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_description_layout);
        // subtitle must be non-null here; an empty subtitle sets the description section GONE.
        constraintLayout.setVisibility(this.productModel.subtitle.length() > 0 ? 0 : 8);
        // Similar products are hidden when there is no router or it holds no products; the list
        // view is null-checked because the lookup may not find it.
        if (this.productModel.router == null || this.productModel.router.products.size() <= 0) {
            CustomProductsList customProductsList2 = (CustomProductsList) _$_findCachedViewById(ViewIds.productDetails_similarProducts_customProductsList);
            if (customProductsList2 != null) {
                customProductsList2.setVisibility(8);
            }
        } else {
            CustomProductsList customProductsList3 = (CustomProductsList) _$_findCachedViewById(ViewIds.productDetails_similarProducts_customProductsList);
            if (customProductsList3 != null) {
                Router router = this.productModel.router;
                if (router != null) {
                    customProductsList3.bind(router);
                } else {
                    throw new NullPointerException();
                }
            }
        }
        // With no reviews, the comments heading and list are set GONE and the adapter is not
        // rebuilt.
        if (this.productModel.images.size() > 0) {
            TextView textView6 = (TextView) _$_findCachedViewById(ViewIds.productDetails_commentsTag_textView);
            textView6.setVisibility(0);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_comments_recyclerView);
            recyclerView.setVisibility(0);
            Context context = getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(1);
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_comments_recyclerView);
            recyclerView2.setLayoutManager(linearLayoutManager);
            // A fresh adapter over the new model's list, so later onReviewsLoaded appends land in
            // the list being displayed.
            this.commentsAdapter = new CommentAdapter(this.productModel.images);
            RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_comments_recyclerView);
            recyclerView3.setAdapter(this.commentsAdapter);
        } else {
            TextView textView7 = (TextView) _$_findCachedViewById(ViewIds.productDetails_commentsTag_textView);
            textView7.setVisibility(8);
            RecyclerView recyclerView4 = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_comments_recyclerView);
            recyclerView4.setVisibility(8);
        }
        TextView textView8 = (TextView) _$_findCachedViewById(ViewIds.productDetails_moreComments_textView);
        // The more-comments link's visibility comes only from the model's selected flag.
        textView8.setVisibility(this.productModel.selected ? 0 : 8);
        // The first colour is chosen by default and bound through applyColorOption; with no
        // colours the price area keeps whatever the layout defines.
        if (this.productModel.colors.size() > 0) {
            this.productModel.selectColor(((ProductSummary.ColorOption) this.productModel.colors.get(0)).id);
            Object obj = this.productModel.colors.get(0);
            applyColorOption((ProductSummary.ColorOption) obj);
        }
        Context context2 = getContext();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context2);
        // Colours scroll as a horizontal row (orientation 0). The adapter's listener is set after
        // the adapter is attached, and clicks go through ProductActivityListener.
        linearLayoutManager2.setOrientation(0);
        RecyclerView recyclerView5 = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_colors_recyclerView);
        if (recyclerView5 != null) {
            recyclerView5.setLayoutManager(linearLayoutManager2);
        }
        ArrayList<ProductSummary.ColorOption> arrayList = this.productModel.colors;
        ProductColorAdapter productColorAdapter = new ProductColorAdapter(arrayList);
        RecyclerView recyclerView6 = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_colors_recyclerView);
        if (recyclerView6 != null) {
            recyclerView6.setAdapter(productColorAdapter);
        }
        productColorAdapter.listener = new ProductActivityListener(this);
        RecyclerView recyclerView7 = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_features_recyclerView);
        Context context3 = getContext();
        // Two spans, so consecutive items of the flat list below fill a row pairwise: name on one
        // side, value on the other.
        recyclerView7.setLayoutManager(new GridLayoutManager(context3, 2));
        ArrayList arrayList2 = new ArrayList();
        // Flattens the extras map into alternating name and value strings, skipping entries whose
        // value is empty. For example {"Weight" -> "2 kg", "Color" -> ""} becomes ["Weight", "2
        // kg"]. Values are cast to CharSequence and must be non-null, and rows follow the map's
        // iteration order.
        for (Object item : this.productModel.extras.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            CharSequence str = (CharSequence) entry.getValue();
            boolean z = true;
            if (str.length() <= 0) {
                z = false;
            }
            if (z) {
                arrayList2.add(entry.getKey());
                arrayList2.add(entry.getValue());
            }
        }
        RecyclerView recyclerView8 = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_features_recyclerView);
        recyclerView8.setAdapter(new TableAdapter(arrayList2));
        RecyclerView recyclerView9 = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_features_recyclerView);
        Context context4 = recyclerView9.getContext();
        // Horizontal (0) and vertical (1) decorations together draw lines between both rows and
        // columns; each uses the divider drawable only when it resolves.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context4, 0);
        RecyclerView recyclerView10 = (RecyclerView) _$_findCachedViewById(ViewIds.productDetails_features_recyclerView);
        Context context5 = recyclerView10.getContext();
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(context5, 1);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        if (drawable2 != null) {
            dividerItemDecoration2.setDrawable(drawable2);
        }
        ((RecyclerView) _$_findCachedViewById(ViewIds.productDetails_features_recyclerView)).addItemDecoration(dividerItemDecoration2);
        ((RecyclerView) _$_findCachedViewById(ViewIds.productDetails_features_recyclerView)).addItemDecoration(dividerItemDecoration);
        // The specifications tab is selected by default on every successful load.
        showSpecificationsTab();
        ((AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_information_autofitTextView)).setOnClickListener(new ProductActionListener(0, this));
        ((AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_review_autofitTextView)).setOnClickListener(new ProductActionListener(1, this));
        ((AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_comments_autofitTextView)).setOnClickListener(new ProductActionListener(2, this));
        ((Button) _$_findCachedViewById(ViewIds.productDetails_addNewComment_button)).setOnClickListener(new ProductActionListener(3, this));
        Context context6 = getContext();
        // Add-to-cart gets its own CartRepository built from the activity context, alongside the
        // activity itself.
        CartRepository cartRepository = new CartRepository(context6);
        ((Button) _$_findCachedViewById(ViewIds.productDetails_addToCart_button)).setOnClickListener(new AddToCartClickListener(this, cartRepository));
        ((TextView) _$_findCachedViewById(ViewIds.productDetails_moreComments_textView)).setOnClickListener(new ProductActionListener(4, this));
        // Content is revealed only after all binding above has finished, and the spinner and retry
        // view are hidden together.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_layout);
        constraintLayout2.setVisibility(0);
        AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) _$_findCachedViewById(ViewIds.productDetails_progressBar);
        aVLoadingIndicatorView.setVisibility(8);
        MyRetryView myRetryView = (MyRetryView) _$_findCachedViewById(ViewIds.productDetails_myRetryView);
        myRetryView.setVisibility(8);
    }

    /**
     * All three tab methods keep the information layout and add-to-cart button visible and switch
     * which section shows; this one shows comments and ratings and asks the rating details view to
     * refresh.
     */
    public final void showCommentsTab() {
        AutofitTextView autofitTextView = (AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_information_autofitTextView);
        setTabStyle(autofitTextView, false);
        AutofitTextView autofitTextView2 = (AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_review_autofitTextView);
        setTabStyle(autofitTextView2, false);
        AutofitTextView autofitTextView3 = (AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_comments_autofitTextView);
        setTabStyle(autofitTextView3, true);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_information_layout);
        constraintLayout.setVisibility(0);
        Button button = (Button) _$_findCachedViewById(ViewIds.productDetails_addToCart_button);
        button.setVisibility(0);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.productDetails_technicalSpecifications_layout);
        linearLayout.setVisibility(8);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_review_layout);
        constraintLayout2.setVisibility(8);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_commentsAndRating_layout);
        constraintLayout3.setVisibility(0);
        ((CustomRatingDetails) _$_findCachedViewById(ViewIds.productDetails_customRatingDetails)).refreshRatings();
    }

    /**
     * The HTML description is set each time this tab opens; post queues ReviewLayoutRunnable on
     * the view's UI-thread queue, so it runs after this method returns and after the new HTML was
     * applied.
     */
    public final void showReviewTab() {
        AutofitTextView autofitTextView = (AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_information_autofitTextView);
        setTabStyle(autofitTextView, false);
        AutofitTextView autofitTextView2 = (AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_review_autofitTextView);
        setTabStyle(autofitTextView2, true);
        AutofitTextView autofitTextView3 = (AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_comments_autofitTextView);
        setTabStyle(autofitTextView3, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_information_layout);
        constraintLayout.setVisibility(0);
        Button button = (Button) _$_findCachedViewById(ViewIds.productDetails_addToCart_button);
        button.setVisibility(0);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.productDetails_technicalSpecifications_layout);
        linearLayout.setVisibility(8);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_review_layout);
        constraintLayout2.setVisibility(0);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_commentsAndRating_layout);
        constraintLayout3.setVisibility(8);
        ((HtmlTextView) _$_findCachedViewById(ViewIds.productDetails_review_htmlTextView)).setHtml(this.productModel.description);
        ((HtmlTextView) _$_findCachedViewById(ViewIds.productDetails_review_htmlTextView)).post(new ReviewLayoutRunnable(this));
    }

    /**
     * Shows the technical specifications and hides the review and comments sections;
     * onProductLoaded calls it as the default tab.
     */
    public final void showSpecificationsTab() {
        AutofitTextView autofitTextView = (AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_information_autofitTextView);
        setTabStyle(autofitTextView, true);
        AutofitTextView autofitTextView2 = (AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_review_autofitTextView);
        setTabStyle(autofitTextView2, false);
        AutofitTextView autofitTextView3 = (AutofitTextView) _$_findCachedViewById(ViewIds.productDetails_comments_autofitTextView);
        setTabStyle(autofitTextView3, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_information_layout);
        constraintLayout.setVisibility(0);
        Button button = (Button) _$_findCachedViewById(ViewIds.productDetails_addToCart_button);
        button.setVisibility(0);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.productDetails_technicalSpecifications_layout);
        linearLayout.setVisibility(0);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_review_layout);
        constraintLayout2.setVisibility(8);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) _$_findCachedViewById(ViewIds.productDetails_commentsAndRating_layout);
        constraintLayout3.setVisibility(8);
    }

    @Override
    public void onDatesLoaded(ArrayList<ProductSummary> arrayList, Calendar calendar) {
    }

    @Override
    public void onProductsSearched(ArrayList<ProductSummary> arrayList, ArrayList<AlarmSchedule> arrayList2, ArrayList<Campaign> arrayList3) {
    }

    /**
     * Static forwarders that take the activity as an argument and call the matching instance
     * method unchanged.
     */
    public static final void applyColorOptionFor(ProductActivity productActivity, ProductSummary.ColorOption colorOption) {
        productActivity.applyColorOption(colorOption);
    }

    public static final ProductSummary getProductModel(ProductActivity productActivity) {
        return productActivity.productModel;
    }

    public static final void reloadProduct(ProductActivity productActivity) {
        productActivity.loadProduct();
    }

    public static final void showCommentsTabFor(ProductActivity productActivity) {
        productActivity.showCommentsTab();
    }

    public static final void showReviewTabFor(ProductActivity productActivity) {
        productActivity.showReviewTab();
    }

    public static final void showSpecificationsTabFor(ProductActivity productActivity) {
        productActivity.showSpecificationsTab();
    }

    // Two-column table of feature names and their values
    public static final class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableCellHolder> {
        /**
         * Alternating name and value strings built in onProductLoaded; even positions are names
         * and odd positions are values.
         */
        public final ArrayList<String> items;

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id, which fits a list that is never reordered.
            return (long) i;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public final class TableCellHolder extends RecyclerView.ViewHolder {
            public final AutofitTextView titleView;
            public Typefaces typefaces;

            /**
             * The title view is resolved once per holder, and each holder builds its own Typefaces
             * from the view's context.
             */
            public TableCellHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.tableCellItem_title_textView);
                this.titleView = (AutofitTextView) findViewById;
                Context context = view.getContext();
                this.typefaces = new Typefaces(context);
            }
        }

        public TableAdapter(ArrayList<String> arrayList) {
            this.items = arrayList;
        }

        @Override
        public TableCellHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_table_cell, viewGroup, false);
            return new TableCellHolder(inflate);
        }

        @Override
        public void onBindViewHolder(TableCellHolder tableCellHolder, int i) {
            // Text and typeface both use getAdapterPosition, not the passed index, to pick the
            // item and to decide its column parity.
            String text = this.items.get(tableCellHolder.getAdapterPosition());
            tableCellHolder.titleView.setText(text);
            // Feature names sit at even positions and use the bold typeface
            tableCellHolder.titleView.setTypeface(tableCellHolder.getAdapterPosition() % 2 == 0 ? tableCellHolder.typefaces.boldTypeface : tableCellHolder.typefaces.regularTypeface);
        }
    }
}
