/*
 * Receives a product id together with its new favorite state.
 */
package app.product.listener;

public interface FavoriteChangedListener {
  void onFavoriteChanged(int productId, boolean isFavorite);
}
