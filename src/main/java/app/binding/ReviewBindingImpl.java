/*
 * Binds a review form (close image, rating bar, name, email and comment inputs, submit button,
 * loading indicator) to a CommentPresenter and a Typefaces style. Binding runs both ways. The four
 * change listener classes write edits into the presenter and notify a property id.
 * onChangeReviewModel turns that id into a dirty bit, and executeBindings later snapshots and
 * clears the bits and writes only the affected views. Clicks reach onClicked through ClickListener
 * with source ids 1 and 2: id 1 closes the dialog, id 2 validates all three fields and, when every
 * field passes, starts a ProductApi submission.
 */
package app.binding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.databinding.ViewDataBinding;

import app.content.fetch.ProductApi;
import app.ui.CommentPresenter;
import app.ui.Typefaces;
import app.ui.listener.ClickListener;

import com.wang.avi.AVLoadingIndicatorView;

import ir.prinenor.shopmorrche.R;

import java.util.regex.Pattern;

public class ReviewBindingImpl extends ReviewBinding implements ClickListener.Callback {
    /**
     * A null id map means mapBindings locates no views by id. The eight slots are filled from the
     * layout's binding tags, in the order the private constructor reads them.
     */
    public static final SparseIntArray sparseIds = null;
    public final LinearLayout rootLayout_;
    public final View.OnClickListener closeClickListener;
    public final ImageView logoImage_;
    public final RatingBar ratingBar_;
    /**
     * The four change listeners are created with this binding and read the views through its
     * fields. They are attached to the views only during a full pass of executeBindings.
     */
    public androidx.databinding.InverseBindingListener ratingChangeListener = new RatingChangeListener(this);
    public final EditText emailInput_;
    public androidx.databinding.InverseBindingListener emailChangeListener = new EmailChangeListener(this);
    public final EditText commentInput_;
    public androidx.databinding.InverseBindingListener commentChangeListener = new CommentChangeListener(this);
    public final Button submitButton_;
    public final View.OnClickListener submitClickListener;
    public final AVLoadingIndicatorView loadingView_;
    public androidx.databinding.InverseBindingListener nameChangeListener = new NameChangeListener(this);
    /**
     * Every bit is set until invalidateAll in the constructor narrows this to 0x400.
     */
    public long dirtyFlags_ = -1;

    public ReviewBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Collects the eight tagged views into slots 0 to 7: root, logo, rating bar, name, email,
        // comment, submit, loader.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sparseIds));
    }

    private ReviewBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which setReviewModel fills with the
        // presenter. Slot 3, the name input, is kept by the base class.
        super(component, root, 1, (EditText) bindings[3]);
        rootLayout_ = (LinearLayout) bindings[0];
        // The binding tags only mark views for mapBindings, so each one is cleared once its view
        // is captured.
        rootLayout_.setTag(null);
        logoImage_ = (ImageView) bindings[1];
        logoImage_.setTag(null);
        ratingBar_ = (RatingBar) bindings[2];
        ratingBar_.setTag(null);
        emailInput_ = (EditText) bindings[4];
        emailInput_.setTag(null);
        commentInput_ = (EditText) bindings[5];
        commentInput_.setTag(null);
        submitButton_ = (Button) bindings[6];
        submitButton_.setTag(null);
        loadingView_ = (AVLoadingIndicatorView) bindings[7];
        loadingView_.setTag(null);
        nameInput.setTag(null);
        // Tags the root view with this binding under the dataBinding id, so the binding can be
        // found again from the root.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1 and 2 come back as sourceId in onClicked, so changing one means changing
        // both places.
        closeClickListener = new ClickListener(this, 1);
        submitClickListener = new ClickListener(this, 2);
        // Sets the flags to 0x400 and schedules the first full pass, which attaches every listener
        // and fills every view.
        invalidateAll();
    }

    // source 1 closes the dialog, source 2 validates the input and sends the comment
    @Override
    public final void onClicked(int sourceId, View view) {
        boolean submit = false;
        // Source 1 is handled in the final else branch. Any id other than 1 or 2 does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                CommentPresenter reviewModel = this.reviewModel;
                if (reviewModel != null) {
                    boolean valid;
                    // Whitespace is removed only for the length checks; the untouched name is what
                    // gets submitted. For example, "a b" becomes "ab" (length 2) and gets
                    // nameIsShort, while "   " becomes empty and gets enterYourName.
                    String name = new kotlin.text.Regex("\\s+").replace(reviewModel.name, "");
                    // Each error is cleared before its check, so a field fixed since the last tap
                    // loses its old message. With a null context the error stays null, but valid
                    // is still false.
                    reviewModel.setNameError(null);
                    if (name.length() == 0) {
                        Context context = reviewModel.context;
                        reviewModel.setNameError(context == null ? null : context.getString(R.string.enterYourName));
                        valid = false;
                    } else if (name.length() >= 3) {
                        valid = true;
                    } else {
                        Context context = reviewModel.context;
                        reviewModel.setNameError(context == null ? null : context.getString(R.string.nameIsShort));
                        valid = false;
                    }
                    CharSequence email = new kotlin.text.Regex("\\s+").replace(reviewModel.email, "");
                    reviewModel.setEmailError(null);
                    if (email.length() == 0) {
                        Context context = reviewModel.context;
                        reviewModel.setEmailError(context == null ? null : context.getString(R.string.enterEmail));
                        valid = false;
                    } else if (!Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email).matches()) {
                        Context context = reviewModel.context;
                        reviewModel.setEmailError(context == null ? null : context.getString(R.string.emailIsNotValid));
                        valid = false;
                    }
                    // The comment check never lowers valid. Instead submit takes valid only when
                    // the comment reaches 3 characters, so all three fields must pass. All three
                    // are checked on every tap, so every error shows at once.
                    String comment = new kotlin.text.Regex("\\s+").replace(reviewModel.comment, "");
                    reviewModel.setCommentError(null);
                    if (comment.length() == 0) {
                        Context context = reviewModel.context;
                        reviewModel.setCommentError(context == null ? null : context.getString(R.string.enterComment));
                    } else if (comment.length() >= 3) {
                        submit = valid;
                    } else {
                        Context context = reviewModel.context;
                        reviewModel.setCommentError(context == null ? null : context.getString(R.string.commentIsShort));
                    }
                    // A null context blocks sending even when all input is valid, because the
                    // ProductApi is built from it. Loading is set first, and executeBindings reads
                    // that state to hide submit and show the loader.
                    if (submit && reviewModel.context != null) {
                        reviewModel.setLoading(true);
                        // A new ProductApi is made for each submission and kept on the presenter,
                        // with the presenter passed in as well.
                        reviewModel.presenter = new ProductApi(reviewModel.context, reviewModel);
                        ProductApi presenter = reviewModel.presenter;
                        presenter.submitComment(reviewModel.productId, reviewModel.name, reviewModel.email, reviewModel.comment, reviewModel.rating, true);
                    }
                }
            }
        } else {
            // Closes the form by cancelling the presenter's dialog. Nothing happens when either
            // the presenter or its dialog is null.
            CommentPresenter reviewModel = this.reviewModel;
            if (reviewModel != null) {
                Dialog dialog = reviewModel.dialog;
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        }
    }

    // Variable ids as setReviewModel and setTextStyle notify them: reviewModel 11, textStyle 9.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 11) {
            setReviewModel((CommentPresenter) variable);
        } else if (variableId == 9) {
            setTextStyle((Typefaces) variable);
        } else {
            // Returning false for an unknown id tells the caller that this layout has no such
            // variable.
            return false;
        }
        return true;
    }

    @Override
    public void setReviewModel(CommentPresenter reviewModel) {
        // Registers the presenter as observable local field 0, replacing any earlier one. Its
        // property notifications then arrive at onFieldChange.
        updateRegistration(0, reviewModel);
        this.reviewModel = reviewModel;
        synchronized (this) {
            // Bit 0x1 means the whole model was replaced. Every model-driven mask in
            // executeBindings includes 0x1, so all model-backed views are rebound.
            dirtyFlags_ |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Schedules a pass of executeBindings instead of binding immediately, so several setter
        // calls share one pass.
        super.requestRebind();
    }
    @Override
    public void setTextStyle(Typefaces reviewStyle) {
        this.reviewStyle = reviewStyle;
        synchronized (this) {
            // Bit 0x2 affects only the typefaces, through mask 0x402.
            dirtyFlags_ |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        // Only local field 0, the presenter, is observed. Changes from any other field report that
        // no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeReviewModel((CommentPresenter) object, propertyId);
        }
        return false;
    }
    /**
     * Maps presenter property ids to dirty bits: 0 (all properties) to 0x1, 6 rating to 0x4, 3
     * name to 0x8, 8 name error to 0x10, 13 email to 0x20, 4 email error to 0x40, 12 comment to
     * 0x80, 1 comment error to 0x100, 2 loading to 0x200. It returns true when a rebind is needed;
     * unknown ids return false.
     */
    public final boolean onChangeReviewModel(CommentPresenter ReviewModel, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                dirtyFlags_ |= 0x1L;
            }
            return true;
        }
        else if (propertyId == 6) {
            synchronized (this) {
                dirtyFlags_ |= 0x4L;
            }
            return true;
        }
        else if (propertyId == 3) {
            synchronized (this) {
                dirtyFlags_ |= 0x8L;
            }
            return true;
        }
        else if (propertyId == 8) {
            synchronized (this) {
                dirtyFlags_ |= 0x10L;
            }
            return true;
        }
        else if (propertyId == 13) {
            synchronized (this) {
                dirtyFlags_ |= 0x20L;
            }
            return true;
        }
        else if (propertyId == 4) {
            synchronized (this) {
                dirtyFlags_ |= 0x40L;
            }
            return true;
        }
        else if (propertyId == 12) {
            synchronized (this) {
                dirtyFlags_ |= 0x80L;
            }
            return true;
        }
        else if (propertyId == 1) {
            synchronized (this) {
                dirtyFlags_ |= 0x100L;
            }
            return true;
        }
        else if (propertyId == 2) {
            synchronized (this) {
                dirtyFlags_ |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock. A change that arrives during the pass
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = dirtyFlags_;
            dirtyFlags_ = 0L;
        }
        Typefaces reviewStyle = this.reviewStyle;
        float reviewModelRatingFloat = 0.0F;
        CommentPresenter reviewModel = this.reviewModel;
        Typeface reviewStyleTypeFaceAndroidGraphicsTypeface;
        // The typeface is resolved only when the style changed or on a full pass. A null style
        // yields a null typeface, which leaves the views on the default.
        if ((dirtyFlags & 0x402L) != 0L && reviewStyle != null) {
            reviewStyleTypeFaceAndroidGraphicsTypeface = reviewStyle.regularTypeface;
        } else {
            reviewStyleTypeFaceAndroidGraphicsTypeface = null;
        }
        String emailError;
        String comment;
        String commentError;
        String email;
        String name;
        String nameError;
        int submitVisibility;
        int loadingVisibility;
        // 0x7fd is every bit except 0x2. For example, calling setTextStyle alone leaves 0x2, so
        // this block is skipped and only the typefaces are rebound.
        if ((dirtyFlags & 0x7fdL) != 0L) {
            if ((dirtyFlags & 0x411L) != 0L && reviewModel != null) {
                nameError = reviewModel.nameError;
            } else {
                nameError = null;
            }
            if ((dirtyFlags & 0x405L) != 0L && reviewModel != null) {
                // The rating stays 0.0 when no presenter is bound, so the bar is reset to zero.
                reviewModelRatingFloat = reviewModel.rating;
            }
            emailError = (dirtyFlags & 0x441L) != 0L && reviewModel != null ? reviewModel.emailError : null;
            comment = (dirtyFlags & 0x481L) != 0L && reviewModel != null ? reviewModel.comment : null;
            commentError = (dirtyFlags & 0x501L) != 0L && reviewModel != null ? reviewModel.commentError : null;
            email = (dirtyFlags & 0x421L) != 0L && reviewModel != null ? reviewModel.email : null;
            name = (dirtyFlags & 0x409L) != 0L && reviewModel != null ? reviewModel.name : null;
            long loadingFlags = dirtyFlags & 0x601L;
            if (loadingFlags != 0L) {
                boolean loading;
                if (reviewModel != null) {
                    loading = reviewModel.loading;
                } else {
                    loading = false;
                }
                if (loadingFlags != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                // While loading, submit is GONE and the loader is VISIBLE; otherwise the reverse.
                submitVisibility = loading ? View.GONE : View.VISIBLE;
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                submitVisibility = 0;
                loadingVisibility = 0;
            }
        } else {
            submitVisibility = 0;
            comment = null;
            commentError = null;
            loadingVisibility = 0;
            emailError = null;
            email = null;
            name = null;
            nameError = null;
        }

        // 0x400 comes only from invalidateAll or the initial all-ones value, so listeners are
        // attached on a full pass, not on every change.
        if (((dirtyFlags & 0x400L) != 0)) {
            this.logoImage_.setOnClickListener(this.closeClickListener);
            RatingBar ratingBar = this.ratingBar_;
            androidx.databinding.InverseBindingListener ratingChange = this.ratingChangeListener;
            if (ratingChange == null) {
                ratingBar.setOnRatingBarChangeListener(null);
            } else {
                // Wires the inverse listener so that every rating change from the user reaches
                // RatingChangeListener.
                androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(ratingBar, null, ratingChange);
            }
            // Each text watcher calls its change listener on every edit, which writes the text
            // into the presenter.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput_, null, null, null, emailChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(commentInput_, null, null, null, commentChangeListener);
            this.submitButton_.setOnClickListener(this.submitClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, nameChangeListener);
        }
        if (((dirtyFlags & 0x405L) != 0)) {
            RatingBar ratingBar = this.ratingBar_;
            // Skips setRating when the bar already shows the value. A change that came from the
            // bar itself is then not written back and does not fire the rating listener again.
            if (ratingBar.getRating() != reviewModelRatingFloat) {
                ratingBar.setRating(reviewModelRatingFloat);
            }
        }
        // For example, typing in the email field notifies 13, which sets 0x20. That matches here
        // and rewrites only the email text; the email error under 0x40 is left alone.
        if (((dirtyFlags & 0x421L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emailInput_, email);
        }
        if (((dirtyFlags & 0x441L) != 0)) {
            emailInput_.setError(emailError);
        }
        if (((dirtyFlags & 0x402L) != 0)) {
            // All four text views get the same regular typeface, or null when no style is bound.
            emailInput_.setTypeface(reviewStyleTypeFaceAndroidGraphicsTypeface);
            commentInput_.setTypeface(reviewStyleTypeFaceAndroidGraphicsTypeface);
            submitButton_.setTypeface(reviewStyleTypeFaceAndroidGraphicsTypeface);
            nameInput.setTypeface(reviewStyleTypeFaceAndroidGraphicsTypeface);
        }
        if (((dirtyFlags & 0x481L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(commentInput_, comment);
        }
        if (((dirtyFlags & 0x501L) != 0)) {
            commentInput_.setError(commentError);
        }
        if (((dirtyFlags & 0x601L) != 0)) {
            // Both visibilities are written together, so exactly one of the submit button and the
            // loader is shown.
            this.submitButton_.setVisibility(submitVisibility);
            this.loadingView_.setVisibility(loadingVisibility);
        }
        if (((dirtyFlags & 0x409L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameInput, name);
        }
        if (((dirtyFlags & 0x411L) != 0)) {
            nameInput.setError(nameError);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them. Every mask in executeBindings
            // includes 0x400, so the next pass rebinds every view and reattaches the listeners.
            dirtyFlags_ = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending while any bit is set, including from construction until the
            // first pass.
            if (dirtyFlags_ != 0) {
                return true;
            }
        }
        return false;
    }

}
