/*
 * Starts three category-related Ion requests and routes each JSON reply to a matching callback
 * class, which parses it and reports to the shared CategoryCallback. Each request sends the key
 * from MessageDecryptor.Companion.getKey() plus one flag parameter set to "true" that selects
 * brands, categories or menu categories, and targets the URL from buildUrl. Each callback receives
 * this loader, so it can reach the context, the view and the same load method for its retry.
 */
package app.content.fetch;

import android.content.Context;

import com.koushikdutta.ion.Ion;

import app.product.listener.CategoryCallback;
import app.data.model.MessageDecryptor;

import ir.prinenor.shopmorrche.R;

public final class CategoryLoader {
    public final Context context;
    public final CategoryCallback categoryView;
    /**
     * One instance per loader; the shown code uses it only to build request URLs.
     */
    public final MessageDecryptor requestParams;

    public CategoryLoader(Context context, CategoryCallback categoryView) {
        this.context = context;
        this.categoryView = categoryView;
        requestParams = new MessageDecryptor();
    }

    /**
     * isBackground picks the URL variant through buildUrl and also becomes the callback's retry
     * flag, so only a background call is retried once on failure.
     */
    public final void loadBrands(boolean isBackground) {
        Ion.with(context)
                .load(requestParams.buildUrl(isBackground))
                .setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey())
                .setBodyParameter(context.getString(R.string.shared_get_brands), String.valueOf(true))
                .asJsonObject()
                .setCallback(new BrandsCallback<>(this, isBackground));
    }

    public final void loadCategories(boolean isBackground) {
        Ion.with(context)
                .load(requestParams.buildUrl(isBackground))
                .setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey())
                .setBodyParameter(context.getString(R.string.shared_get_categories), String.valueOf(true))
                .asJsonObject()
                .setCallback(new CategoriesCallback<>(this, isBackground));
    }

    public final void loadMenuCategories(boolean isBackground) {
        Ion.with(context)
                .load(requestParams.buildUrl(isBackground))
                .setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey())
                .setBodyParameter(context.getString(R.string.shared_get_categories_menu), String.valueOf(true))
                .asJsonObject()
                .setCallback(new MenuCategoriesCallback<>(this, isBackground));
    }
}
