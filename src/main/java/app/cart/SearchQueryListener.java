/*
 * Query listener for the host's MaterialSearchView. On submit it adds the query as a suggestion
 * and, when the query is non-null, passes it to host.validateQuery. Typing alone does nothing.
 */
package app.cart;

import app.databinding.ViewIds;

import br.com.mauker.materialsearchview.MaterialSearchView;

public final class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {
  public final ListBaseActivity host;

  @Override public boolean onQueryTextChange(final String s) {
    return false;
  }

  @Override public boolean onQueryTextSubmit(final String query) {
    ((MaterialSearchView)host.findCachedView(ViewIds.productsList_searchView)).addSuggestion(query);
    if (query != null) {
      host.validateQuery(query);
    }
    // Returning false reports the submit as not consumed, so the search view's own default
    // handling still runs.
    return false;
  }

  public SearchQueryListener(final ListBaseActivity host) {
    this.host = host;
  }
}
