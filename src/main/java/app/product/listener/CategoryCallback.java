package app.product.listener;

import java.util.ArrayList;

import app.data.model.CategoryGroup;
import app.data.model.CategoryItem;
import app.data.model.MenuItem;

/**
 * Receives loaded categories, brands and subcategories, and reports changes to the sort type,
 * selected tags and search query.
 */
public interface CategoryCallback {
  void onCategoriesLoaded(ArrayList<CategoryGroup> groups, ArrayList<CategoryItem> categories);

  void onBrandsLoaded(ArrayList<MenuItem> brands);

  void onSubCategoriesLoaded(ArrayList<CategoryItem> subCategories);

  void onSortChanged(String sortType);

  void onFilterChanged(String selectedTags);

  void onSearchChanged(String query);
}
