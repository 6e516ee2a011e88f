/*
 * Handles product screen clicks by kind. Kinds 0 to 2 switch to the specifications, review or
 * comments tab, kind 3 opens a comment dialog for the current product, and kind 4 pulses the
 * more-comments text and loads more comments.
 */
package ir.prinenor.shopmorrche.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.databinding.ViewIds;
import app.ui.dialog.ProductCommentDialog;

public final class ProductActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ProductActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ProductActivity.showSpecificationsTabFor((ProductActivity) this.target);
        } else if (i == 1) {
            ProductActivity.showReviewTabFor((ProductActivity) this.target);
        } else if (i == 2) {
            ProductActivity.showCommentsTabFor((ProductActivity) this.target);
        } else if (i == 3) {
            // The product id comes from the activity's model at click time, so the dialog targets
            // whichever product is shown then.
            Dialog dialog = new ProductCommentDialog(((ProductActivity) this.target).getContext(), ProductActivity.getProductModel((ProductActivity) this.target).id);
            dialog.show();
            // Turned off after show(), so back presses and outside taps do not dismiss the dialog.
            dialog.setCancelable(false);
        } else if (i == 4) {
            // The 300 ms pulse starts and the load runs right after, without waiting for the
            // animation to end.
            YoYo.with(Techniques.Pulse).duration(300L)
                    .playOn((TextView) ((ProductActivity) this.target)._$_findCachedViewById(ViewIds.productDetails_moreComments_textView));
            ProductActivity.loadMoreComments((ProductActivity) this.target);
        } else {
            // Any other kind throws NullPointerException on click.
            throw null;
        }
    }
}
