/*
 * Parses one menu reply into MenuItem values, each holding its id, title, image and a nested list
 * of full CategoryItem entries, and sends them to the loader's CategoryCallback through
 * onMenuLoaded. A reply with success false passes the server message to onMenuFailed. A missing
 * reply is retried once through CategoryLoader.loadMenuCategories(false), and if that also yields
 * nothing, onMenuFailed(null) is reported.
 */
package app.content.fetch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import app.data.model.CategoryItem;
import app.data.model.MenuItem;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

/**
 * Parses the menu items response and passes it to the category view.
 */
public final class MenuCategoriesCallback<T> implements FutureCallback<JsonObject> {
    public final CategoryLoader loader;
    /**
     * Equals the isBackground flag of the request; the retry request is made with false, which
     * ends the chain.
     */
    public final boolean retry;

    public MenuCategoriesCallback(CategoryLoader loader, boolean retry) {
        this.loader = loader;
        this.retry = retry;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (result != null) {
            if (result.get(loader.context.getString(R.string.shared_success)).getAsBoolean()) {
                JsonObject data = result.get(loader.context.getString(R.string.shared_data)).getAsJsonObject();
                ArrayList<MenuItem> menuItems = new ArrayList<>();
                JsonArray menusJsonArray = data.get(loader.context.getString(R.string.shared_menu_items)).getAsJsonArray();
                for (int i = 0; i < menusJsonArray.size(); i++) {
                    JsonObject menuObject = menusJsonArray.get(i).getAsJsonObject();
                    // Unlike the id-only brand categories in BrandsCallback, each nested category
                    // here carries id, title, image and parent, so every item uses the
                    // four-argument constructor.
                    ArrayList<CategoryItem> brands = new ArrayList<>();
                    JsonArray categoriesJsonArray = menuObject.get(loader.context.getString(R.string.shared_categories)).getAsJsonArray();
                    for (int j = 0; j < categoriesJsonArray.size(); j++) {
                        JsonObject categoryObject = categoriesJsonArray.get(j).getAsJsonObject();
                        brands.add(new CategoryItem(
                                categoryObject.get(loader.context.getString(R.string.shared_id)).getAsInt(),
                                categoryObject.get(loader.context.getString(R.string.shared_title)).getAsString(),
                                categoryObject.get(loader.context.getString(R.string.shared_image)).getAsString(),
                                categoryObject.get(loader.context.getString(R.string.shared_parent)).getAsInt()
                        ));
                    }
                    // The menu's own id, title and image are read after its categories are parsed,
                    // so the nested list is complete when the MenuItem is created.
                    menuItems.add(new MenuItem(
                            menuObject.get(loader.context.getString(R.string.shared_id)).getAsInt(),
                            menuObject.get(loader.context.getString(R.string.shared_title)).getAsString(),
                            menuObject.get(loader.context.getString(R.string.shared_image)).getAsString(),
                            brands));
                }
                loader.categoryView.onMenuLoaded(menuItems);
            } else loader.categoryView.onMenuFailed(result.get(loader.context.getString(R.string.shared_message)).getAsString());
        } else {
            if (retry) loader.loadMenuCategories(false);
            else loader.categoryView.onMenuFailed(null);
        }
    }
}
