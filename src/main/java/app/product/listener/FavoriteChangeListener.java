/*
 * Handles favorite changes coming from the cards of a CustomProductsList. It updates the list's
 * favorites presenter first and then passes the same change on to the list's own listener, if one
 * is set.
 */
package app.product.listener;

import ir.prinenor.shopmorrche.view.CustomProductsList;

public final class FavoriteChangeListener implements FavoriteChangedListener
{
    public final CustomProductsList list;


    @Override
    public void onFavoriteChanged(int productId, boolean value)
    {
        // An id of 0 is dropped: neither the presenter nor the outer listener sees it.
        if (productId == 0) {
            return;
        }

        CustomProductsList.getFavoriteProductsPresenter(list).setFavorite(productId, value);

        FavoriteChangedListener favoriteChangedListener = list.getOnFavoriteChangedListener();
        if (favoriteChangedListener != null) {
            favoriteChangedListener.onFavoriteChanged(productId, value);
        }
    }


    public FavoriteChangeListener(CustomProductsList list) {
        this.list = list;
    }
}
