package app.product.listener;

import java.util.ArrayList;

import app.data.model.CategoryGroup;
import app.data.model.CategoryItem;
import app.data.model.MenuItem;

/**
 * Receives the loaded brands (with the categories they belong to), the categories menu and the
 * categories, or the error message of each of these three requests.
 */
public interface CategoryCallback {
  void onBrandsLoaded(ArrayList<CategoryGroup> brands, ArrayList<CategoryItem> categories);

  void onMenuLoaded(ArrayList<MenuItem> menuItems);

  void onCategoriesLoaded(ArrayList<CategoryItem> categories);

  void onMenuFailed(String message);

  void onBrandsFailed(String message);

  void onCategoriesFailed(String message);
}
