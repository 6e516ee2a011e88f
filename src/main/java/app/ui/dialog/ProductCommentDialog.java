/*
 * Shows the product comment form in a borderless dialog built with data binding. onCreate creates
 * a CommentPresenter, gives it this dialog and the product id, binds it with a Typefaces helper
 * into dialog_product_comment and sets the bound root as content.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.ReviewBinding;
import app.ui.CommentPresenter;
import app.ui.Typefaces;
import kotlin.jvm.internal.Intrinsics;

import ir.prinenor.shopmorrche.R;

public final class ProductCommentDialog extends Dialog {
	public final int productId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(R.color.transparent);
		}

		Context context = this.getContext();
		// Both the dialog reference and the id are set on the presenter before it is bound to the
		// layout.
		CommentPresenter model = new CommentPresenter(context, null, 2);
		model.dialog = this;
		// The product id travels to the presenter in its productId field.
		model.productId = this.productId;
		// Inflated with a null parent, so the layout params declared on the root in XML are not
		// applied.
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.dialog_product_comment, null, false);
		ReviewBinding reviewBinding = (ReviewBinding) binding;
		reviewBinding.setReviewModel(model);
		context = this.getContext();
		reviewBinding.setTextStyle(new Typefaces(context));
		this.setContentView(reviewBinding.getRoot());
	}

	/**
	 * Only context is checked; any int is accepted as productId.
	 */
	public ProductCommentDialog(Context context, int productId) {
		super(context);
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");
			throw null;
		} else {
			this.productId = productId;
		}
	}
}
