/*
 * Item-click handler for the suggestion list of the host's MaterialSearchView. It turns the tapped
 * position into that suggestion's text and writes it back into the search field.
 */
package app.cart;

import android.view.View;
import android.widget.AdapterView;

import app.databinding.ViewIds;

import br.com.mauker.materialsearchview.MaterialSearchView;

public final class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
  public final ListBaseActivity host;

  @Override public final void onItemClick(
      final AdapterView<?> adapterView,
      final View view,
      final int position,
      final long id) {
    // The text is set below with submit false, so this tap only fills the field and triggers no
    // query submission. The adapter view and id arguments are not used.
    final String suggestionAtPosition = ((MaterialSearchView)host.findCachedView(ViewIds.productsList_searchView)).getSuggestionAtPosition(position);
    ((MaterialSearchView)host.findCachedView(ViewIds.productsList_searchView)).setQuery(suggestionAtPosition, false);
  }

  public SearchSuggestionClickListener(final ListBaseActivity host) {
    this.host = host;
  }
}
