/*
 * Handles the products list's show-more tap. It pulses the show-more text for 300 ms and builds an
 * intent from the router's sort type and page index, with an empty string as the last argument. A
 * DelayedStartRunnable then starts that intent after the same 300 ms, so the pulse finishes before
 * the new screen opens.
 */
package app.product.listener;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.data.model.Router;
import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.view.CustomProductsList;

public final class ShowMoreClickListener implements View.OnClickListener {
  public final CustomProductsList list;
  public final Router request;


  @Override
  public final void onClick(View view)
  {
    YoYo.with(Techniques.Pulse) 
            .duration(300L)
            .playOn((TextView) list.findCachedView(ViewIds.productsListView_showMore_textView));

    Router request = this.request;
    Intent intent = request.buildIntent(list.getContext(), request.sortType, request.pageIndex, "");

    TextView showMoreView = (TextView) list.findCachedView(ViewIds.productsListView_showMore_textView);
    // If the show-more view cannot be found, nothing is posted and the intent is never started.
    if (showMoreView != null)
      showMoreView.postDelayed(new DelayedStartRunnable(this, intent), 300L);
  }

  public ShowMoreClickListener(CustomProductsList list, Router request) {
    this.list = list;
    this.request = request;
  }
}
