/*
 * Converts a vitrine response into an ordered list of Router sections for the view. Slideshow and
 * banner entries go through the presenter's parseVitrineWithRatio, and tags and icons go through
 * parseVitrine. Product lists are built here, with a sort code and their ProductSummary items. The
 * callback holds no state besides the presenter and the reload flag; it reads the presenter's
 * context and calls its parsers, fetchVitrine and vitrineView.
 */
package app.content.fetch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.util.ViewHelper;
import com.koushikdutta.async.future.FutureCallback;

import app.data.model.CategoryItem;
import app.data.model.ProductSummary;
import app.data.model.Router;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the response of a vitrine request. Each recognised vitrine in the data array becomes a
 * Router, and the list goes to the view. When no result arrives and reload is set, the request is
 * repeated once with reload false, so a second failure reports onFailure(null).
 */
public final class VitrineLoadCallback<T> implements FutureCallback<JsonObject> {
    @Override
    public void onCompleted(Exception e, JsonObject it) {
        // A null response means the request failed; the retry logic is in the outer else branch.
        if (it != null) {
            // Only a true success flag leads to parsing; otherwise the server's message is
            // reported.
            if (ViewHelper.getBoolean(retry.context, R.string.shared_success, it, "it.get(context.getString(R.string.shared_success))")) {
                JsonObject data = ViewHelper.getObject(retry.context, R.string.shared_data, it, "it.get(context.getString(R.string.shared_data))");

                ArrayList<Router> data2 = new ArrayList<>();
                JsonArray vitrineJsonArray = ViewHelper.getArray(retry.context, R.string.shared_vitrine_items, data, "data.get(context.getStri…ng.shared_vitrine_items))");
                int size = vitrineJsonArray.size();
                for (int i = 0; i < size; i++) {
                    JsonObject vitrineJsonObject = ViewHelper.getObjectAt(vitrineJsonArray, i, "vitrineJsonArray.get(i)");
                    JsonElement typeElement = vitrineJsonObject.get(retry.context.getString(R.string.shared_type));
                    String type = typeElement.getAsString();
                    JsonElement titleElement = vitrineJsonObject.get(retry.context.getString(R.string.shared_title));
                    String title = titleElement.getAsString();
                    // The section's data object and items array are read before the type switch;
                    // only the product-list branch below uses them.
                    JsonObject vitrineDataJsonObject = ViewHelper.getObject(retry.context, R.string.shared_data, vitrineJsonObject, "vitrineJsonObject.get(co…ng(R.string.shared_data))");
                    JsonArray vitrineItemsJsonArray = ViewHelper.getArray(retry.context, R.string.shared_items, vitrineJsonObject, "vitrineJsonObject.get(co…g(R.string.shared_items))");
                    // selectedId codes the section kind: 1 product list, 2 slideshow, 3 banners, 4
                    // tags, 5 icons.
                    Router vitrine;
                    // Slideshow and banners share the ratio parser and differ only in selectedId;
                    // tags and icons likewise share parseVitrine.
                    if (Intrinsics.areEqual(type, retry.context.getString(R.string.shared_slideshow))) {
                        vitrine = retry.parseVitrineWithRatio(vitrineJsonObject);
                        vitrine.selectedId = 2;
                    } else if (Intrinsics.areEqual(type, retry.context.getString(R.string.shared_banners))) {
                        vitrine = retry.parseVitrineWithRatio(vitrineJsonObject);
                        vitrine.selectedId = 3;
                    } else if (Intrinsics.areEqual(type, retry.context.getString(R.string.shared_tags))) {
                        vitrine = retry.parseVitrine(vitrineJsonObject);
                        vitrine.selectedId = 4;
                    } else if (Intrinsics.areEqual(type, retry.context.getString(R.string.shared_icons))) {
                        vitrine = retry.parseVitrine(vitrineJsonObject);
                        vitrine.selectedId = 5;
                    } else if (Intrinsics.areEqual(type, retry.context.getString(R.string.shared_products_list))) {
                        // Product lists are not parsed by the presenter; title, link, sort and
                        // products are filled in here.
                        vitrine = new Router();
                        vitrine.selectedId = 1;
                        vitrine.title = title;
                        JsonElement linkJsonElement = vitrineDataJsonObject.get(retry.context.getString(R.string.shared_link));
                        JsonElement showMoreElement = vitrineDataJsonObject.get(retry.context.getString(R.string.shared_show_more));
                        String showMore = showMoreElement.getAsString();
                        // sort stays 0 when show_more matches none of the known strings.
                        int sort = 0;
                        // Only category, brand and custom list read the link as an int into
                        // pageIndex. For example, show_more equal to the brand string with link 12
                        // gives pageIndex 12 and sort 1. New, sorted, best-selling and sales set
                        // only the sort (5, 8, 6, 7).
                        if (Intrinsics.areEqual(showMore, retry.context.getString(R.string.shared_category))) {
                            vitrine.pageIndex = linkJsonElement.getAsInt();
                            sort = 2;
                        } else if (Intrinsics.areEqual(showMore, retry.context.getString(R.string.shared_brand))) {
                            vitrine.pageIndex = linkJsonElement.getAsInt();
                            sort = 1;
                        } else if (Intrinsics.areEqual(showMore, retry.context.getString(R.string.shared_custom_list))) {
                            vitrine.pageIndex = linkJsonElement.getAsInt();
                            sort = 4;
                        } else if (Intrinsics.areEqual(showMore, retry.context.getString(R.string.shared_new_products)))
                            sort = 5;
                        else if (Intrinsics.areEqual(showMore, retry.context.getString(R.string.shared_sorted_products)))
                            sort = 8;
                        else if (Intrinsics.areEqual(showMore, retry.context.getString(R.string.shared_best_selling)))
                            sort = 6;
                        else if (Intrinsics.areEqual(showMore, retry.context.getString(R.string.shared_sales)))
                            sort = 7;

                        // Set before any products are added; the sort code does not depend on the
                        // items.
                        vitrine.setSortType(sort);
                        int itemsJsonArraySize = vitrineItemsJsonArray.size();
                        for (int j = 0; j < itemsJsonArraySize; j++) {
                            JsonObject productObject = ViewHelper.getObjectAt(vitrineItemsJsonArray, j, "vitrineItemsJsonArray.get(j)");
                            // Each product starts from its id and title; rating, category, colors
                            // and image are added below.
                            ProductSummary productSummary = new ProductSummary(ViewHelper.getInt(retry.context, R.string.shared_id, productObject, "productObject.get(contex…ring(R.string.shared_id))"), ViewHelper.getString(retry.context, R.string.shared_title, productObject, "productObject.get(contex…g(R.string.shared_title))", "productObject.get(contex…g.shared_title)).asString"));
                            JsonElement ratingElement = productObject.get(retry.context.getString(R.string.shared_rating));
                            productSummary.averageRating = ratingElement.getAsFloat();
                            // Only the category id is taken from the product, so CategoryItem is
                            // built from that single int.
                            productSummary.category = new CategoryItem(ViewHelper.getInt(retry.context, R.string.shared_category, productObject, "productObject.get(contex….string.shared_category))"));
                            JsonArray productColorsJsonArray = ViewHelper.getArray(retry.context, R.string.shared_colors, productObject, "productObject.get(contex…(R.string.shared_colors))");
                            int productColorsJsonArraySize = productColorsJsonArray.size();
                            // One ColorOption per color entry, kept in array order, carrying id,
                            // color code, color name, regular price, discount and in-stock flag.
                            for (int k = 0; k < productColorsJsonArraySize; k++) {
                                JsonObject productColorObject = ViewHelper.getObjectAt(productColorsJsonArray, k, "productColorsJsonArray.get(j)");
                                ProductSummary.ColorOption co = new ProductSummary.ColorOption(ViewHelper.getInt(retry.context, R.string.shared_id, productColorObject, "productColorObject.get(c…ring(R.string.shared_id))"), ViewHelper.getString(retry.context, R.string.shared_color_code, productColorObject, "productColorObject.get(c…tring.shared_color_code))", "productColorObject.get(c…red_color_code)).asString"), ViewHelper.getString(retry.context, R.string.shared_color_name, productColorObject, "productColorObject.get(c…tring.shared_color_name))", "productColorObject.get(c…red_color_name)).asString"), ViewHelper.getAmount(retry.context, R.string.shared_regular_price, productColorObject, "productColorObject.get(c…ng.shared_regular_price))"), ViewHelper.getAmount(retry.context, R.string.shared_discount, productColorObject, "productColorObject.get(c….string.shared_discount))"), ViewHelper.getBoolean(retry.context, R.string.shared_in_stock, productColorObject, "productColorObject.get(c….string.shared_in_stock))"));
                                productSummary.colors.add(co);
                            }
                            JsonElement imageJsonElement = productObject.get(retry.context.getString(R.string.shared_image));
                            // The product's image string is appended to its tags list.
                            productSummary.tags.add(imageJsonElement.getAsString());
                            vitrine.products.add(productSummary);
                        }
                    } else
                        // vitrine types that are not known are skipped
                        continue;
                    // Sections keep the server's order, and the list can be shorter than the array
                    // because skipped types never reach this line.
                    data2.add(vitrine);
                }
                // Called once per response, even when the list is empty.
                retry.vitrineView.onVitrineLoaded(data2);
            } else {
                // On a false success flag, the message field is passed to the view as the failure
                // text.
                JsonElement messageElement = it.get(retry.context.getString(R.string.shared_message));
                retry.vitrineView.onFailure(messageElement.getAsString());
            }
        } else {
            // Logs any exception, then retries once with reload false or gives up with
            // onFailure(null).
            if (e != null)
                e.printStackTrace();
            if (reload)
                retry.fetchVitrine(false);
            else
                retry.vitrineView.onFailure(null);
        }
    }

    /**
     * The presenter whose context, parsers, fetchVitrine and vitrineView this callback uses.
     */
    public final VitrinePresenter retry;
    public final boolean reload;

    public VitrineLoadCallback(VitrinePresenter retry, boolean reload) {
        this.retry = retry;
        this.reload = reload;
    }
}
