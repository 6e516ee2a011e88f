/*
 * Click handler for the review's show-more text. It switches between expanded and collapsed, using
 * the overlay's visibility as the only state, where visible means collapsed. Expanding installs
 * match-parent width and wrap-content height, hides the overlay and changes the label. Collapsing
 * sets the height back to 128dp, shows the overlay and sets the other label. Views are reached
 * through host.activity, the ProductActivity held by the ReviewLayoutRunnable that created this
 * listener.
 */
package app.cart;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ViewIds;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Toggles the product review between its collapsed and its full height.
 */
public final class ReviewToggleClickListener implements View.OnClickListener {
  public final ReviewLayoutRunnable host;

  public ReviewToggleClickListener(final ReviewLayoutRunnable host) {
    this.host = host;
  }

  @Override public final void onClick(final View view) {
    TextView toggleView;
    final View overlayView = host.activity.findCachedView(ViewIds.productDetails_reviewOverLay_view);
    // 0 is View.VISIBLE. Both GONE and INVISIBLE count as expanded.
    if (overlayView.getVisibility() == 0) {
      final HtmlTextView productDetails_review_htmlTextView = (HtmlTextView)host.activity.findCachedView(ViewIds.productDetails_review_htmlTextView);
      final HtmlTextView htmlTextView = productDetails_review_htmlTextView;
      // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. A fresh ConstraintLayout.LayoutParams carries
      // none of the constraints the old params had.
      final int width = -1;
      int height = -2;
      htmlTextView.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
      final View overlayView2 = host.activity.findCachedView(ViewIds.productDetails_reviewOverLay_view);
      overlayView2.setVisibility(8);
      toggleView = (TextView)host.activity.findCachedView(ViewIds.productDetails_review_showMoreOrLess_textView);
      toggleView.setText("نمایش کمتر");
    }
    else {
      final HtmlTextView productDetails_review_htmlTextView2 = (HtmlTextView)host.activity.findCachedView(ViewIds.productDetails_review_htmlTextView);
      final HtmlTextView htmlTextView2 = productDetails_review_htmlTextView2;
      final float density = Resources.getSystem().getDisplayMetrics().density;
      // The collapsed height is computed from density the same way as in ReviewLayoutRunnable. For
      // example, 128dp at a density of 2.0 is 256px.
      htmlTextView2.getLayoutParams().height = (int)(128 * density);
      final View overlayView3 = host.activity.findCachedView(ViewIds.productDetails_reviewOverLay_view);
      overlayView3.setVisibility(0);
      toggleView = (TextView)host.activity.findCachedView(ViewIds.productDetails_review_showMoreOrLess_textView);
      toggleView.setText("نمایش متن");
    }
  }
}
