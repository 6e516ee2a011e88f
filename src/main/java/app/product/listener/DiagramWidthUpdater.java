/*
 * Sets one rating bar's width in CustomRatingDetails in proportion to that rating's share of the
 * total. The width of the index-0 diagram background is used as the full width for every bar.
 */
package app.product.listener;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.view.CustomRatingDetails;

public final class DiagramWidthUpdater implements Runnable {
  public final int index;
  public final CustomRatingDetails details;
  public final int total;

  @Override
  public final void run()
  {
    // For example, 3 ratings out of 12 give 0.25. Against a 400 px background that makes a 100 px
    // bar.
    float fraction = (float) details.getRatingDetails()[index] / (float) total;

    View backgroundView = details.findCachedView(ViewIds.ratingDetails_0_diagramBackground_view);
    int width = (int) (fraction * (backgroundView != null ? backgroundView.getWidth() : 0));
    // getWidth is 0 before layout, and a zero count also gives 0. Both end as a 1 px bar.
    if (width == 0) {
      width = 1;
    }

    View diagramView = details.getDiagramArray()[index];
    if (diagramView != null) {
      ViewGroup.LayoutParams params = diagramView.getLayoutParams();
      if (params != null) {
        params.width = width;
      }
    }

    View refreshView = details.getDiagramArray()[index];
    if (refreshView != null) {
      refreshView.requestLayout();
    }
  }


  public DiagramWidthUpdater(CustomRatingDetails details, int index, int total) {
    this.details = details;
    this.index = index;
    this.total = total;
  }
}
