/*
 * Reacts to the host's search view opening and closing by toggling the toolbar search icon and
 * notifying the host.
 */
package app.cart;

import android.widget.ImageView;

import app.databinding.ViewIds;

import br.com.mauker.materialsearchview.MaterialSearchView;

public final class SearchViewStateListener implements MaterialSearchView.SearchViewListener {
  public final ListBaseActivity host;

  @Override public void onSearchViewClosed() {
    // The icon becomes visible (0) again only when the host reports search as no longer open.
    // onSearchClosed is called either way.
    if (!host.isSearchOpen()) {
      final ImageView toolbar_search_imageView = (ImageView)host.findCachedView(ViewIds.toolbar_search_imageView);
      toolbar_search_imageView.setVisibility(0);
    }
    host.onSearchClosed();
  }

  @Override public void onSearchViewOpened() {
    final ImageView toolbar_search_imageView = (ImageView)host.findCachedView(ViewIds.toolbar_search_imageView);
    // 4 is View.INVISIBLE, which keeps the icon's space in the toolbar while it is hidden.
    toolbar_search_imageView.setVisibility(4);
    host.hideFloatingButton();
  }

  public SearchViewStateListener(final ListBaseActivity host) {
    this.host = host;
  }
}
