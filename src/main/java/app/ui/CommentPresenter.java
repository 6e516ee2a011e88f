/*
 * Backs a review form through data binding. The constructor copies a Review into the form fields
 * and, when given a context, sets the shared toast typeface and text size. The four setters store
 * error or loading state and notify bound views by property id. Of the ProductDataCallback
 * methods, onOrderStatus and onPhoneChanged show an error or success toast and clear loading, and
 * onPhoneChanged also dismisses the dialog; the rest do nothing or only reject null arguments.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

import app.content.fetch.ProductApi;
import app.data.model.AlarmSchedule;
import app.data.model.Campaign;
import app.data.model.ProductSummary;
import app.data.model.Review;
import app.product.listener.ProductDataCallback;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class CommentPresenter extends androidx.databinding.BaseObservable implements ProductDataCallback {
    /**
     * Optional; onPhoneChanged dismisses it only if a caller has set it beforehand.
     */
    public Dialog dialog;
    /**
     * Null when built through the no-argument constructor; since the field is final, every later
     * toast with a message then throws.
     */
    public final Context context;
    public String comment;
    public String email;
    public ProductApi presenter;
    public String name;
    public float rating;
    public int productId;
    public boolean loading;
    public String emailError;
    public String nameError;
    public String commentError;

    @Override
    public void onCodeReceived(String code) {
    }



    /**
     * The setters pass distinct powers of two: commentError 1, loading 2, emailError 4, nameError 8.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(2);
    }

    public final void setNameError(String nameError) {
        this.nameError = nameError;
        notifyPropertyChanged(8);
    }

    public final void setEmailError(String emailError) {
        this.emailError = emailError;
        notifyPropertyChanged(4);
    }

    public final void setCommentError(String commentError) {
        this.commentError = commentError;
        notifyPropertyChanged(1);
    }

    @Override
    public void onTokenReceived(String token) {
    }

    @Override
    public void onProductLoaded(ProductSummary productSummary) {
        // Only null is rejected, by a Kotlin check that throws naming the parameter; a real
        // summary is accepted and ignored.
        if (productSummary == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "productModel");
            throw null;
        }
    }

    @Override
    public void onDatesLoaded(ArrayList<ProductSummary> arrayList, Calendar calendar) {
        // The list is checked first, so a call with both arguments null reports productsList.
        if (arrayList == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "productsList");
            throw null;
        } else if (calendar == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "todayCalendar");
            throw null;
        }
    }

    @Override
    public void onOrderStatus(String message) {
        if (message != null) {
            Context context = this.context;
            // With a message but no context this throws before setLoading, so loading stays true.
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            es.dmoral.toasty.Toasty.error(context, message, Toast.LENGTH_LONG).show();
        }
        setLoading(false);
    }

    @Override
    public void onPhoneChanged(String code) {
        // A null code skips the toast but still dismisses the dialog and clears loading.
        if (code != null) {
            Context context = this.context;
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            es.dmoral.toasty.Toasty.success(context, code, Toast.LENGTH_LONG, true).show();
        }
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        setLoading(false);
    }

    @Override
    public void onProductsSearched(ArrayList<ProductSummary> arrayList, ArrayList<AlarmSchedule> arrayList2, ArrayList<Campaign> arrayList3) {
        // Only the first list is checked; the alarm and campaign lists may be null.
        if (arrayList == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "unavailableProducts");
            throw null;
        }
    }

    @Override
    public void onAddressChanged(String address) {
    }

    @Override
    public void onEmailChanged(String email) {
    }

    @Override
    public void onReviewsLoaded(ArrayList<Review> arrayList) {
        if (arrayList == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "comments");
            throw null;
        }
    }

    public CommentPresenter(Context context, Review review, int i) {
        super();

        // Bit 1 of i drops the context to null and bit 2 swaps in a new Review; for example, i = 3
        // gives no context and a default review.
        context = (i & 1) != 0 ? null : context;
        review = (i & 2) != 0 ? new Review() : review;
        if (review == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "commentModel");
            throw null;
        }
        this.context = context;
        // productId comes from votes, name from author, email from title and comment from text.
        this.productId = review.votes;
        this.name = review.author;
        this.email = review.title;
        this.comment = review.text;
        this.rating = review.rating;

        // Load the fonts and set the shared typeface and text size
        Context context2 = this.context;
        // Without a context the whole font and toast setup is skipped.
        if (context2 != null) {
            Typeface tfRegular = app.util.ViewHelper.createTypefaceAfter(
                    context2, R.string.font_regular,
                    app.util.ViewHelper.createTypeface(context2, R.string.font_light, context2.getAssets(),
                            "Typeface.createFromAsset\u2026ing(R.string.font_light))"),
                    "Typeface.createFromAsset\u2026g(R.string.font_regular))");
            app.util.ViewHelper.createTypeface(context2, R.string.font_bold, context2.getAssets(),
                    "Typeface.createFromAsset\u2026ring(R.string.font_bold))");
            es.dmoral.toasty.Toasty.Config toastyConfig = es.dmoral.toasty.Toasty.Config.getInstance();
            int size = (int) context2.getResources().getDimension(R.dimen.fontSizeNormal);
            // The pixel size is truncated to int, divided by the display density and truncated
            // again: 27 px at density 2.0 gives 13.5, stored as 13.
            int newFontSize = (int) (size / app.util.ViewHelper.getDisplayMetrics("Resources.getSystem()").density);
            // Overwrites the shared toast settings, so every later toast uses these values.
            toastyConfig.setToastTypeface(tfRegular).setTextSize(newFontSize).apply();
        }
    }

    /**
     * Mask 3 means no context and a default Review, so this constructor leaves the toast settings
     * unchanged.
     */
    public CommentPresenter() {
        this(null, null, 3);
    }
}
