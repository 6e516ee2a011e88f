/*
 * Click listener for ProductsListActivity: kind 0 reloads the products and kind 1 opens the search
 * view found through the activity's cached view lookup.
 */
package ir.prinenor.shopmorrche.ui;

import android.view.View;

import app.databinding.ViewIds;
import br.com.mauker.materialsearchview.MaterialSearchView;

public final class SearchOpenListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SearchOpenListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ProductsListActivity.reloadProducts((ProductsListActivity) this.target);
        } else if (i == 1) {
            ((MaterialSearchView) ((ProductsListActivity) this.target)._$_findCachedViewById(ViewIds.productsList_searchView)).openSearch();
        } else {
            // Any kind other than 0 or 1 throws NullPointerException when clicked.
            throw null;
        }
    }
}
