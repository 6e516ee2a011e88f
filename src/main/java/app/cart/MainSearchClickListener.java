/*
 * Click handler that opens the MaterialSearchView found under the productsList_searchView id in
 * the host MainActivity. The tapped view is not used.
 */
package app.cart;

import android.view.View;

import br.com.mauker.materialsearchview.MaterialSearchView;

import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.ui.MainActivity;

public final class MainSearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSearchClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ((MaterialSearchView) activity.findCachedView(ViewIds.productsList_searchView)).openSearch();
    }
}
