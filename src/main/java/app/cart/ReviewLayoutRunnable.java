/*
 * Runs on the product screen and measures the review text. If the text is too tall, it shortens it
 * and wires up the toggle. The review view is made visible in every case. Because it compares
 * getHeight(), it only has an effect once the text view has been laid out, since before that the
 * height is 0 and nothing collapses. The ReviewToggleClickListener it installs receives this
 * runnable and reaches the activity through its activity field.
 */
package app.cart;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.ui.ProductActivity;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Collapses a review taller than 144dp to 128dp and shows the show-more toggle.
 */
public final class ReviewLayoutRunnable implements Runnable {
  public final ProductActivity activity;

  public ReviewLayoutRunnable(final ProductActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    final HtmlTextView productDetails_review_htmlTextView = (HtmlTextView)activity.findCachedView(ViewIds.productDetails_review_htmlTextView);
    final HtmlTextView htmlTextView = productDetails_review_htmlTextView;
    // Density converts dp to pixels. At a density of 3.0 the 144dp threshold is 432px and the
    // 128dp collapsed height is 384px.
    final float density = Resources.getSystem().getDisplayMetrics().density;
    // Because the threshold sits 16dp above the collapsed height, a review between 128dp and 144dp
    // tall is left whole.
    if (htmlTextView.getHeight() > (int)(144 * density)) {
      final HtmlTextView productDetails_review_htmlTextView2 = (HtmlTextView)activity.findCachedView(ViewIds.productDetails_review_htmlTextView);
      final HtmlTextView htmlTextView2 = productDetails_review_htmlTextView2;
      final float density2 = Resources.getSystem().getDisplayMetrics().density;
      htmlTextView2.getLayoutParams().height = (int)(128 * density2);
      final View overlayView = activity.findCachedView(ViewIds.productDetails_reviewOverLay_view);
      // The visible overlay is the collapsed-state marker that ReviewToggleClickListener reads to
      // pick its direction.
      overlayView.setVisibility(0);
      final TextView productDetails_review_showMoreOrLess_textView = (TextView)activity.findCachedView(ViewIds.productDetails_review_showMoreOrLess_textView);
      productDetails_review_showMoreOrLess_textView.setVisibility(0);
      ((TextView)activity.findCachedView(ViewIds.productDetails_review_showMoreOrLess_textView)).setOnClickListener(new ReviewToggleClickListener(this));
    }
    final HtmlTextView productDetails_review_htmlTextView3 = (HtmlTextView)activity.findCachedView(ViewIds.productDetails_review_htmlTextView);
    // This runs whether or not the review was collapsed, so a short review appears at its natural
    // height.
    productDetails_review_htmlTextView3.setVisibility(0);
  }
}
