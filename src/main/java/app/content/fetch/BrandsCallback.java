/*
 * Turns one reply to the brands request into a list of brand groups plus a flat list of
 * categories, and hands both to the loader's CategoryCallback in a single onBrandsLoaded call.
 * CategoryLoader.loadBrands creates this callback with retry equal to its isBackground flag. If no
 * reply arrives and retry is set, it asks the loader for a second request with isBackground false,
 * and that request's callback has retry false, so a failed load is retried at most once. Every
 * JSON key is read from string resources through the loader's Context.
 */
package app.content.fetch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import app.data.model.CategoryGroup;
import app.data.model.CategoryItem;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

/**
 * Parses the brands and categories response and passes it to the category view.
 */
public final class BrandsCallback<T> implements FutureCallback<JsonObject> {
    public final CategoryLoader loader;
    /**
     * True only for the first attempt of a background load; false means a missing reply is
     * reported to the view at once.
     */
    public final boolean retry;

    public BrandsCallback(CategoryLoader loader, boolean retry) {
        this.loader = loader;
        this.retry = retry;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // Ion passes a null result when the request or its JSON parsing failed; a reply that
        // parsed but reports failure is handled in the inner branch instead.
        if (result != null) {
            // When the success flag is false, the server's message string goes to onBrandsFailed
            // and neither list is built.
            if (result.get(loader.context.getString(R.string.shared_success)).getAsBoolean()) {
                JsonObject data = result.get(loader.context.getString(R.string.shared_data)).getAsJsonObject();
                ArrayList<CategoryGroup> categoryGroups = new ArrayList<>();
                ArrayList<CategoryItem> categories = new ArrayList<>();
                JsonArray categoriesJsonArray = data.get(loader.context.getString(R.string.shared_categories)).getAsJsonArray();
                for (int i = 0; i < categoriesJsonArray.size(); i++) {
                    JsonObject categoryObject = categoriesJsonArray.get(i).getAsJsonObject();
                    int id = categoryObject.get(loader.context.getString(R.string.shared_id)).getAsInt();
                    String title = categoryObject.get(loader.context.getString(R.string.shared_title)).getAsString();
                    String icon = categoryObject.get(loader.context.getString(R.string.shared_image)).getAsString();
                    int parent = categoryObject.get(loader.context.getString(R.string.shared_parent)).getAsInt();
                    categories.add(new CategoryItem(id, title, icon, parent));
                }
                // Brand entries list only category ids, so each becomes a CategoryItem that holds
                // just its id; titles and icons for those ids are present only in the full
                // categories list parsed above and sent alongside.
                JsonArray brandsJsonArray = data.get(loader.context.getString(R.string.shared_brands)).getAsJsonArray();
                for (int i = 0; i < brandsJsonArray.size(); i++) {
                    JsonObject brandObject = brandsJsonArray.get(i).getAsJsonObject();
                    ArrayList<CategoryItem> brandCategories = new ArrayList<>();
                    JsonArray brandCategoriesJsonArray = brandObject.get(loader.context.getString(R.string.shared_categories)).getAsJsonArray();
                    for (int j = 0; j < brandCategoriesJsonArray.size(); j++) {
                        int id = brandCategoriesJsonArray.get(j).getAsInt();
                        brandCategories.add(new CategoryItem(id));
                    }
                    int id = brandObject.get(loader.context.getString(R.string.shared_id)).getAsInt();
                    String title = brandObject.get(loader.context.getString(R.string.shared_title)).getAsString();
                    String icon = brandObject.get(loader.context.getString(R.string.shared_image)).getAsString();
                    categoryGroups.add(new CategoryGroup(id, title, icon, brandCategories));
                }
                loader.categoryView.onBrandsLoaded(categoryGroups, categories);
            } else loader.categoryView.onBrandsFailed(result.get(loader.context.getString(R.string.shared_message)).getAsString());
        } else {
            // The final failure passes null as the message because no reply was read.
            if (retry) loader.loadBrands(false);
            else loader.categoryView.onBrandsFailed(null);
        }
    }
}
