/*
 * Parses one reply to the categories request into CategoryItem values, each built from its id,
 * title, image and parent fields in the order the server sent them, and passes the list to the
 * loader's view through onCategoriesLoaded. A reply with success false forwards the server message
 * to onCategoriesFailed. A missing reply triggers one retry through
 * CategoryLoader.loadCategories(false), whose callback has retry false, before
 * onCategoriesFailed(null) is reported.
 */
package app.content.fetch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import app.data.model.CategoryItem;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

/**
 * Parses the categories response and passes it to the category view.
 */
public final class CategoriesCallback<T> implements FutureCallback<JsonObject> {
    public final CategoryLoader loader;
    /**
     * Set from the request's isBackground flag; only a true value allows the single retry.
     */
    public final boolean retry;

    public CategoriesCallback(CategoryLoader loader, boolean retry) {
        this.loader = loader;
        this.retry = retry;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (result != null) {
            if (result.get(loader.context.getString(R.string.shared_success)).getAsBoolean()) {
                JsonObject data = result.get(loader.context.getString(R.string.shared_data)).getAsJsonObject();
                ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                JsonArray categoriesJsonArray = data.get(loader.context.getString(R.string.shared_categories)).getAsJsonArray();
                for (int i = 0; i < categoriesJsonArray.size(); i++) {
                    JsonObject categoryObject = categoriesJsonArray.get(i).getAsJsonObject();
                    // An empty categories array still reaches onCategoriesLoaded as an empty list.
                    categoryItems.add(new CategoryItem(
                            categoryObject.get(loader.context.getString(R.string.shared_id)).getAsInt(),
                            categoryObject.get(loader.context.getString(R.string.shared_title)).getAsString(),
                            categoryObject.get(loader.context.getString(R.string.shared_image)).getAsString(),
                            categoryObject.get(loader.context.getString(R.string.shared_parent)).getAsInt()
                    ));
                }
                loader.categoryView.onCategoriesLoaded(categoryItems);
            } else loader.categoryView.onCategoriesFailed(result.get(loader.context.getString(R.string.shared_message)).getAsString());
        } else {
            if (retry) loader.loadCategories(false);
            else loader.categoryView.onCategoriesFailed(null);
        }
    }
}
